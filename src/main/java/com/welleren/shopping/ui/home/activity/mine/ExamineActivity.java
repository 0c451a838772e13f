/*
 * Shows a paged, pull-to-refresh list of child orders for the logged-in user. Two tabs split the
 * list by status 0 or 1, and a month picker can narrow it to one month. initView parses the stored
 * user info, builds the tabs, refresh listeners and adapter, then starts a refresh. Each reload
 * path (tab switch, month pick, pull) resets pager to 1 and reaches getData through the refresh
 * listener. getData's callbacks fill the shared list shown by the current adapter and read the
 * shared flag, pager, startdate and enddate.
 */
package com.welleren.shopping.ui.home.activity.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.addapp.pickers.picker.DatePicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.Bean.OrderListBean;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.shopping.ui.home.adapter.ExamineAdapter;
import com.welleren.utils.LogUtils;
import com.welleren.utils.SPUtils;
import com.welleren.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExamineActivity extends BaseActivity {
    TabLayout tablayout;
    RecyclerView recycler;
    SmartRefreshLayout smartrefresh;

    ExamineAdapter adapter;


    /**
     * This one list is wrapped by every adapter that setRecyclerView creates. Page 1 replaces its
     * contents; later pages append to it.
     */
    private List<OrderListBean.ResultBean.ContentBean> list = new ArrayList<>();
    /**
     * A tab's index in this array becomes flag when that tab is selected.
     */
    private String[] tabTxt = {"待处理", "已处理"};
    /**
     * flag is the selected tab position, 0 or 1. It chooses the item layout and is sent as the
     * status argument of the order query.
     */
    private int flag = 0;

    /**
     * pager is a 1-based page number; each request asks for 20 rows of that page.
     */
    private int pager = 1;
    TextView toolbarTitle;
    TextView rightTv;
    Toolbar toolbar;

    public LoginBean loginBean;
    ImageView ivRight;
    TextView textDate;
    /**
     * startdate and enddate stay null until a month is picked. Both then hold the same year-month
     * string, so the query covers that single month.
     */
    private String startdate;
    private String enddate;

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initView() {
        super.initView();
        // The date is formatted and then split so that Integer.parseInt drops leading zeros. For
        // example, a month part of "03" is shown as 3.
        String s = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String[] s1 = s.split("-");

        textDate.setText(Integer.parseInt(s1[0]) + "-" + Integer.parseInt(s1[1]));
        String userInfo = SPUtils.getData(this, "userInfo");
        // loginBean is set only when user info is stored. getData reads the user id from it for
        // every request.
        if (userInfo != null && !TextUtils.isEmpty(userInfo)) {
            loginBean = new Gson().fromJson(userInfo, LoginBean.class);
        }

        ImmersionBar.setTitleBar(this, toolbar);

        UIUtils.toolBarListener(this, toolbar);

        toolbarTitle.setText("代理审核");
        // The tabs, refresh listeners and adapter are set up before the refresh starts, because
        // getData's callbacks use both smartrefresh and adapter.
        setTablayout();
        setSmartRefush();
        setRecyclerView();
        smartrefresh.autoRefresh();

    }

    private void setSmartRefush() {

        // A pull goes back to the first page, so the response replaces the list rather than
        // extending it.
        smartrefresh.setOnRefreshListener(refreshLayout -> {
            pager = 1;
            getData();

        });

        // pager is advanced before the request, and getData steps it back if that page fails. For
        // example, 3 becomes 4 here and returns to 3 on an error.
        smartrefresh.setOnLoadMoreListener(refreshLayout -> {
            pager++;
            getData();
        });
        smartrefresh.autoRefresh();
    }

    private void setRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        // The item layout depends on the tab, so a new adapter is built on every tab switch. Each
        // adapter wraps the same list, which keeps the previous tab's rows until a successful
        // refresh clears them.
        if (flag == 0) {
            adapter = new ExamineAdapter(R.layout.item_onhand, list);
        } else {
            adapter = new ExamineAdapter(R.layout.item_handled, list);
        }
        recycler.setNestedScrollingEnabled(false);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
        });
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recycler.setAdapter(adapter);
    }

    private void setTablayout() {
        // The tabs are added before the listener is registered, so building them does not trigger
        // a reload.
        for (int i = 0; i < tabTxt.length; i++) {
            tablayout.addTab(tablayout.newTab().setText(tabTxt[i]));
        }

        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The new position becomes the status sent by getData. The page resets to 1, and
                // autoRefresh runs the refresh listener, which calls getData.
                flag = tab.getPosition();
                setRecyclerView();
                pager = 1;
                smartrefresh.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the view fields listed in ExamineActivity_ViewBinding from the inflated
        // layout.
        ButterKnife.bind(this);
    }

    /**
     * Both branches differ only in the status argument (0 or 1), which equals flag. On an error,
     * or a code other than 200, the list is left unchanged, the refresh or load-more indicator is
     * finished and a failed load-more steps pager back.
     */
    private void getData() {
        if (flag == 0) {
            // The request asks for page pager with 20 rows, filtered by startdate and enddate,
            // which are null when no month has been chosen.
            RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080")
                            .getChildrenOrder(loginBean.getResult().getUserId() ,0, pager, 20,startdate,enddate)
                    , new Callback<OrderListBean>() {
                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e(e.getMessage());
                            if (pager == 1) {
                                smartrefresh.finishRefresh();
                            } else {
                                pager--;
                                smartrefresh.finishLoadMore();
                            }

                        }

                        @Override
                        public void onSuccess(OrderListBean bean) {
                            LogUtils.e(new Gson().toJson(bean));
                            if (bean.getCode() == 200) {
                                if (pager == 1) {
                                    // Clearing only on page 1 makes a refresh replace the rows,
                                    // while later pages are appended.
                                    list.clear();
                                    smartrefresh.finishRefresh();
                                } else {
                                    smartrefresh.finishLoadMore();
                                }
                                list.addAll(bean.getResult().getContent());
                                // The adapter wraps this same list, so a full notify is enough to
                                // show the new rows.
                                adapter.notifyDataSetChanged();
                            } else if (pager == 1) {
                                smartrefresh.finishRefresh();
                            } else {
                                pager--;
                                smartrefresh.finishLoadMore();
                            }
                        }

                    });
        } else {
            RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080")
                            .getChildrenOrder(loginBean.getResult().getUserId(),1, pager, 20,startdate,enddate)
                    , new Callback<OrderListBean>() {
                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e(e.getMessage());
                            if (pager == 1) {
                                smartrefresh.finishRefresh();
                            } else {
                                pager--;
                                smartrefresh.finishLoadMore();
                            }

                        }

                        @Override
                        public void onSuccess(OrderListBean bean) {
                            LogUtils.e(new Gson().toJson(bean));
                            if (bean.getCode() == 200) {
                                if (pager == 1) {
                                    list.clear();
                                    smartrefresh.finishRefresh();
                                } else {
                                    smartrefresh.finishLoadMore();
                                }
                                // As in the status-0 branch, only a first page clears the list
                                // before these rows are added.
                                list.addAll(bean.getResult().getContent());

                                adapter.notifyDataSetChanged();
                            } else if (pager == 1) {
                                smartrefresh.finishRefresh();
                            } else {
                                pager--;
                                smartrefresh.finishLoadMore();
                            }
                        }


                    });
        }


    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_examine;
    }


    /**
     * Called by the binding when the date label is tapped. It opens a year-month picker whose
     * choice sets the month filter.
     */
    public void onViewClicked() {

        // The picker shows only years and months. Its range is 2000 through 2030, and it opens on
        // the current year and month.
        DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH);
        picker.setGravity(Gravity.BOTTOM);
        picker.setTopPadding(15);
        picker.setOffset(2);
        // The current date is split and parsed so that setSelectedItem receives plain integers for
        // the year and the month.
        String s = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String[] s1 = s.split("-");
        picker.setRangeStart(2000, 1);
        picker.setRangeEnd(2030, 12);
        picker.setSelectedItem(Integer.parseInt(s1[0]), Integer.parseInt(s1[1]));
        picker.setWeightEnable(false);
        // 0xFF000000 is opaque black in ARGB form.
        picker.setLineColor(0xFF000000);


        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                textDate.setText(year + "-" + month);
                // The start and the end are both set to the picked year-month, so the query is
                // limited to that one month.
                startdate = year + "-" + month;
                enddate = year + "-" + month;

                // A new filter invalidates earlier pages, so the page resets to 1 before the
                // refresh reloads the list.
                pager = 1;
                smartrefresh.autoRefresh();


            }
        });
        picker.show();

    }
}
