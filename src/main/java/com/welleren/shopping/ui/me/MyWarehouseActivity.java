/*
 * Lists the logged-in user's warehouse stock in pages of 15, refreshing on resume, on pull-down
 * and on load-more, and lets the user pick items to ship. Items with no stock are dropped, and
 * each kept item starts with a send quantity of 1. Selection changes from the adapter or the
 * select-all row recount the total quantity shown on the ship button. Pressing the button passes
 * the chosen items to MyWareHouseConfirmActivity.
 */
package com.welleren.shopping.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.Bean.MyWareHouseBean;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.shopping.ui.home.adapter.AgentListAdapter;
import com.welleren.shopping.ui.home.adapter.WarehouseAdapter;
import com.welleren.utils.LogUtils;
import com.welleren.utils.SPUtils;
import com.welleren.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyWarehouseActivity extends BaseActivity {


    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
    }

    @BindView(R.id.ll_check)
    LinearLayout ll_check;
    @BindView(R.id.bt_buy)
    Button bt_buy;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_warehouse;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return to this screen, so the list is reloaded after
        // coming back from the confirm screen.
        smartrefresh.autoRefresh();
        getData();
    }

    public LoginBean loginBean;
    /**
     * Page being requested, starting at 1. Load-more increments it before requesting, and failures
     * step it back so the same page is retried next time.
     */
    private int pager = 1;
    MyWareHouseBean myWareHouseBean;

    private void getData() {
        // Requests are made only when a user is stored under userInfo; otherwise the list and
        // refresh indicator are left as they are.
        String data = SPUtils.getData(this, "userInfo");
        if (data != null && !TextUtils.isEmpty(data)) {
            loginBean = new Gson().fromJson(data, LoginBean.class);
            RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").getMyStockList(pager, 15, loginBean.getResult().getUserId()), new Callback<MyWareHouseBean>() {
                @Override
                public void onError(Throwable e) {
                    LogUtils.e(e.getMessage());
                    // A failed first page just ends the refresh. A failed later page rolls pager
                    // back, e.g. from 3 to 2, so the next load-more asks for page 3 again.
                    if (pager == 1) {
                        smartrefresh.finishRefresh();
                    } else {
                        pager--;
                        smartrefresh.finishLoadMore();
                    }
                }

                @Override
                public void onSuccess(MyWareHouseBean bean) {
                    LogUtils.e(new Gson().toJson(bean));
                    if (bean.getCode() == 200) {
                        myWareHouseBean = bean;
                        // Page 1 replaces the list; later pages append to it.
                        if (pager == 1) {
                            contentBeans.clear();
                            smartrefresh.finishRefresh();
                        } else
                            smartrefresh.finishLoadMore();
                        if (bean.getResult().getContent() != null && bean.getResult().getContent().size() != 0) {
                            for (MyWareHouseBean.ResultBean.ContentBean contentBean : bean.getResult().getContent()) {
                                // Each received item's send quantity is reset to 1 before
                                // filtering, replacing whatever the server returned.
                                contentBean.setGoodsNum(1);
                            }
                            for (int i = 0; i < bean.getResult().getContent().size(); i++) {
                                // Only items whose stock count num is above zero are shown.
                                if (bean.getResult().getContent().get(i).getNum() > 0)
                                    contentBeans.add(bean.getResult().getContent().get(i));
                            }
                        }
                        warehouseAdapter.notifyDataSetChanged();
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

    WarehouseAdapter warehouseAdapter;
    List<MyWareHouseBean.ResultBean.ContentBean> contentBeans = new ArrayList<>();
    ImageView all_checkbox;

    @Override
    protected void initView() {
        super.initView();
        String data = SPUtils.getData(this, "userInfo");
        if (data != null && !TextUtils.isEmpty(data)) {
            loginBean = new Gson().fromJson(data, LoginBean.class);
        }
        setSmartRefush();
        setRecyclerView();
        ll_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggling sets every currently loaded item to the same chosen state and then
                // recounts the total.
                isAllSelected = !isAllSelected;
                all_checkbox.setSelected(isAllSelected);
                if (contentBeans != null)
                    for (MyWareHouseBean.ResultBean.ContentBean contentBean : contentBeans) {
                        contentBean.setChoose(isAllSelected);
                    }
                warehouseAdapter.notifyDataSetChanged();
                getResult();
            }
        });
    }

    private boolean isAllSelected = false;
    int num = 0;
    double price = 0;
    List<MyWareHouseBean.ResultBean.ContentBean> contentBeanArrayList = new ArrayList<>();

    private void setRecyclerView() {
        warehouseAdapter = new WarehouseAdapter(R.layout.item_my_warehouse, contentBeans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(warehouseAdapter);
        // onChange recounts the total; onFinish hides the soft keyboard from the focused view, if
        // there is one.
        warehouseAdapter.onChange(new AgentListAdapter.OnChangeListenr() {
            @Override
            public void onChange() {
                getResult();
            }

            @Override
            public void onFinish() {
                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) (getSystemService(Context.INPUT_METHOD_SERVICE));
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        // An empty-state layout is shown while contentBeans has no items.
        warehouseAdapter.setEmptyView(R.layout.item_empty_view, recyclerView);
    }

    /**
     * Sums the send quantities of chosen items into num, e.g. two chosen items with quantities 1
     * and 3 give num 4 and the label 去发货(4). Any unchosen item clears isAllSelected, so the
     * select-all row shows as unselected.
     */
    private void getResult() {
        if (contentBeans != null) {
            num = 0;
            price = 0;
            for (MyWareHouseBean.ResultBean.ContentBean contentBean : contentBeans) {
                if (contentBean.isChoose()) {
                    num += contentBean.getGoodsNum();
                }
                if (contentBean.isChoose() == false) {
                    isAllSelected = false;
                }
            }
            ll_check.setSelected(isAllSelected);
            bt_buy.setText("去发货(" + num + ")");
        }
    }


    private void setSmartRefush() {
        // Re-reads the refresh layout by id and attaches the listeners: pull-down restarts from
        // page 1, and load-more asks for the next page.
        smartrefresh = findViewById(R.id.smartrefresh);
        smartrefresh.setOnRefreshListener(refreshLayout -> {
            pager = 1;
            getData();
        });
        smartrefresh.setOnLoadMoreListener(refreshLayout -> {
            pager++;
            getData();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the click handler for rl_back and bt_buy.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.rl_back, R.id.bt_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.bt_buy:
                // num comes from the last recount, so it is 0 when nothing is chosen, and the
                // button then only shows a hint.
                if (num == 0)
                    ToastUtil.show(this, "请选择商品");
                else {
                    List<MyWareHouseBean.ResultBean.ContentBean> goods = new ArrayList<>();
                    for (MyWareHouseBean.ResultBean.ContentBean resultBean : contentBeans) {
                        // Items with zero stock are skipped again. The list is passed as a
                        // Serializable extra under goods, which MyWareHouseConfirmActivity reads
                        // in initData.
                        if (resultBean.isChoose() && resultBean.getNum() != 0)
                            goods.add(resultBean);
                    }
                    //确认订单页面
                    Intent intent = new Intent(this, MyWareHouseConfirmActivity.class);
                    intent.putExtra("goods", (Serializable) goods);
                    startActivity(intent);
                }
                break;
        }
    }


}
