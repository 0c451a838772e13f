/*
 * Shows the members linked to the logged-in user in a refreshable list, filtered by a tab, a grade
 * spinner and a keyword box. Tab picks, spinner picks, the keyboard search key, pulls and
 * load-more all lead to the refresh layout's listeners, which call getData. getData reads three
 * pieces of shared state (flag, gradeId and the keyword text) to choose one service call. Each
 * successful reply replaces the contents of list and notifies the adapter. Spinner entries come
 * from the name list cached in App when it is non-empty, and otherwise from a grade-list request.
 */
package com.welleren.shopping.ui.home.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.App;
import com.welleren.shopping.Bean.Agent;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.Bean.VipUserBean;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.shopping.ui.home.adapter.VipUserAdapter;
import com.welleren.utils.LogUtils;
import com.welleren.utils.SPUtils;
import com.welleren.utils.ToastUtil;
import com.welleren.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The annotated views are filled in by the matching _ViewBinding class and stay null until
 * ButterKnife.bind runs in onCreate.
 */
public class VipManagerActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabLayout)
    TabLayout tablayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;
    /**
     * Keyword box: when it holds text, that text is URL-encoded and sent as the name filter in
     * getData.
     */
    @BindView(R.id.tv_like)
    EditText tv_like;
    /**
     * Grade filter: the selection listener in initView turns its item position into gradeId.
     */
    @BindView(R.id.sp_agenet)
    Spinner sp_agenet;
    //列表数据
    private List<VipUserBean.ResultBean> list = new ArrayList<>();
    //列表适配器
    VipUserAdapter adapter;
    /**
     * Tab titles in display order. A tab's position equals its index here and is copied into flag,
     * so index 0 selects the first family of requests in getData and index 1 the second.
     */
    private String[] tabTxt = {"我的社群", "加盟商"};
    //默认0社群，&1加盟商
    private int flag = 0;
    /**
     * Page counter: it is reset to 1 on a pull and on a tab change, and incremented on load-more.
     */
    private int pager = 1;
    /**
     * Parsed from the saved login JSON in initView. Requests on the first tab read its user id, so
     * it must be non-null before those requests run.
     */
    public LoginBean loginBean;
    //6 表示下拉框第一项“全部”
    private int gradeId = 6;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_vipmanager;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Wires up the filters, tabs, refresh listeners and list, and starts loading. It uses the
     * bound views, so binding must already have happened. autoRefresh is called here and again in
     * setSmartRefush, but the listener that actually calls getData is only attached in
     * setSmartRefush.
     */
    @Override
    protected void initView() {
        super.initView();
        //获取登录返回信息
        String userInfo = SPUtils.getData(this, "userInfo");
        // With no saved login, loginBean stays null.
        if (userInfo != null && !TextUtils.isEmpty(userInfo)) {
            loginBean = new Gson().fromJson(userInfo, LoginBean.class);
        }
        sp_agenet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the spinner position to gradeId by counting down from 6: position 0 (the
                // "全部" entry) gives 6, position 1 gives 5 and position 2 gives 4.
                gradeId = 6 - position;
                // Reloads with the new grade. autoRefresh fires the refresh listener, which resets
                // pager to 1 before calling getData.
                smartrefresh.autoRefresh();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        tv_like.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a reload. Returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    /*隐藏软键盘*/
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    // Closes the soft keyboard before the reload starts.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    smartrefresh.autoRefresh();
                    return true;
                }
                return false;
            }
        });
        //沉浸式透明状态栏
        ImmersionBar.setTitleBar(this, toolbar);
        //设置toolbar
        UIUtils.toolBarListener(this, toolbar);
        toolbarTitle.setText("会员管理");
        // When App already holds grade names, they are used directly and the grade-list request is
        // skipped.
        if (App.getInstance().getMlist() != null && App.getInstance().getMlist().size() != 0) {
            List<String> mlist = new ArrayList<>();
            // The names are copied into a new list, so the adapter holds its own list rather than
            // the one held by App.
            mlist.addAll(App.getInstance().getMlist());
            ArrayAdapter<String> aa = new ArrayAdapter(this, R.layout.item, mlist);
            sp_agenet.setAdapter(aa);
            smartrefresh.autoRefresh();
        } else {
            // With no cached names, they are fetched from the server, and that callback sets the
            // adapter and starts a refresh.
            getAgent();
        }
        // The tabs, refresh listeners and adapter are set up after the spinner. Every success
        // callback in getData calls adapter.notifyDataSetChanged, so the adapter must exist before
        // any reply comes back.
        setTablayout();
        setSmartRefush();
        setRecyclerView();
    }

    //获取级别列表
    private void getAgent() {
        // Builds the spinner entries from the grade list. A non-200 code only shows a toast and
        // leaves the spinner's adapter unchanged. A request error logs the message and shows a
        // toast asking the user to check the network.
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").getGradeList(), new Callback<Agent>() {
            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
                ToastUtil.show(VipManagerActivity.this, "请检测网络");
            }

            @Override
            public void onSuccess(Agent agent) {
                LogUtils.e(new Gson().toJson(agent));
                if (agent.getCode() == 200) {
                    List<String> mlist = new ArrayList<>();
                    // A null or empty result still yields a single entry, "全部".
                    if (agent.getResult() != null && agent.getResult().size() != 0) {
                        for (Agent.ResultBean resultBean : agent.getResult()) {
                            mlist.add(resultBean.getGradeName());
                        }
                    }
                    // Appending "全部" and then reversing puts it first and lists the grades in
                    // reverse server order. For example, server names [A, B, C] become [全部, C, B,
                    // A], so with gradeId = 6 - position, B at position 2 maps to gradeId 4.
                    mlist.add("全部");
                    Collections.reverse(mlist);
                    ArrayAdapter<String> aa = new ArrayAdapter(VipManagerActivity.this, R.layout.item, mlist);
                    sp_agenet.setAdapter(aa);
                    // Starts a load now that the spinner has its entries.
                    smartrefresh.autoRefresh();
                } else {
                    ToastUtil.show(VipManagerActivity.this, "结算失败");
                }

            }


        });

    }

    /**
     * Connects the pull and load-more gestures to getData and triggers an initial refresh.
     */
    private void setSmartRefush() {
        smartrefresh.setOnRefreshListener(refreshLayout -> {
            // A pull always starts again from page one.
            pager = 1;
            getData();
        });
        smartrefresh.setOnLoadMoreListener(refreshLayout -> {
            // Load-more advances the page counter. The success callbacks in getData clear list
            // before adding to it, so the list shows only the newest reply.
            pager++;
            getData();
        });
        smartrefresh.autoRefresh();
    }


    /**
     * Gives the adapter the same list instance that getData mutates. That field must therefore
     * only be cleared and refilled, never reassigned, or the adapter would keep showing the old
     * list.
     */
    private void setRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        adapter = new VipUserAdapter(R.layout.item_vip_agent, list);
        // Turns off nested scrolling for the RecyclerView inside the refresh layout.
        recycler.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // Rows fade in as they appear.
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recycler.setAdapter(adapter);


    }


    /**
     * Adds one tab per title in tabTxt, then listens for tab changes.
     */
    private void setTablayout() {
        for (int i = 0; i < tabTxt.length; i++) {
            tablayout.addTab(tablayout.newTab().setText(tabTxt[i]));
        }
        // The listener is attached after the tabs are added, so the automatic selection of the
        // first tab does not call it, and flag keeps its default 0 for that tab.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switches getData between its two request families and restarts paging from page
                // one.
                flag = tab.getPosition();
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

    /**
     * Binds the annotated fields to views found in this activity; until this call they are null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    //按标签、级别和关键字获取会员列表
    private void getData() {
        // Chooses one service call from three inputs: flag, whether the keyword box is empty, and
        // whether gradeId is 6 (all grades, so no grade is sent). Every callback stops both the
        // refresh and the load-more indicators, whichever is running, on success, on a non-200
        // code and on error alike.
        if (flag == 0) {//我的社群
            if (!TextUtils.isEmpty(tv_like.getText().toString())) {
                String likeName = "";
                try {
                    // Encodes the keyword as UTF-8 for the query. If encoding throws, likeName
                    // stays empty and the request still goes out.
                    likeName = URLEncoder.encode(tv_like.getText().toString(), "utf8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (gradeId == 6) {
                    // Sends the keyword and user id, with no grade.
                    RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").getUserChildren(likeName, loginBean.getResult().getUserId()), new Callback<VipUserBean>() {
                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e(e.getMessage());
                            smartrefresh.finishRefresh();
                            smartrefresh.finishLoadMore();
                        }

                        @Override
                        public void onSuccess(VipUserBean vipUserBean) {
                            LogUtils.e(new Gson().toJson(vipUserBean));
                            // Only code 200 changes the list. Any other code just stops the
                            // indicators and leaves the previous rows in place.
                            if (vipUserBean.getCode() == 200) {
                                // Replaces rather than appends: the previous rows are dropped
                                // before the new result is added.
                                list.clear();
                                smartrefresh.finishRefresh();
                                smartrefresh.finishLoadMore();
                                list.addAll(vipUserBean.getResult());
                                adapter.notifyDataSetChanged();
                            } else {
                                smartrefresh.finishRefresh();
                                smartrefresh.finishLoadMore();
                            }
                        }

                    });
                } else {
                    // Sends the keyword, the selected grade and the user id.
                    RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").getUserChildren(likeName, gradeId, loginBean.getResult().getUserId()), new Callback<VipUserBean>() {
                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e(e.getMessage());
                            smartrefresh.finishRefresh();
                            smartrefresh.finishLoadMore();
                        }

                        @Override
                        public void onSuccess(VipUserBean vipUserBean) {
                            LogUtils.e(new Gson().toJson(vipUserBean));
                            if (vipUserBean.getCode() == 200) {
                                list.clear();
                                smartrefresh.finishRefresh();
                                smartrefresh.finishLoadMore();
                                list.addAll(vipUserBean.getResult());
                                adapter.notifyDataSetChanged();
                            } else {
                                smartrefresh.finishRefresh();
                                smartrefresh.finishLoadMore();
                            }
                        }

                    });
                }
            } else {
                if (gradeId == 6) {
                    // With no keyword, only the user id is sent, covering all grades.
                    RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").getUserChildren(loginBean.getResult().getUserId()), new Callback<VipUserBean>() {
                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e(e.getMessage());
                            smartrefresh.finishRefresh();
                            smartrefresh.finishLoadMore();
                        }

                        @Override
                        public void onSuccess(VipUserBean vipUserBean) {
                            LogUtils.e(new Gson().toJson(vipUserBean));
                            if (vipUserBean.getCode() == 200) {
                                list.clear();
                                smartrefresh.finishRefresh();
                                smartrefresh.finishLoadMore();
                                list.addAll(vipUserBean.getResult());
                                adapter.notifyDataSetChanged();
                            } else {
                                smartrefresh.finishRefresh();
                                smartrefresh.finishLoadMore();
                            }
                        }

                    });
                } else {
                    // Sends the selected grade and the user id.
                    RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").getUserChildren(gradeId, loginBean.getResult().getUserId()), new Callback<VipUserBean>() {
                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e(e.getMessage());
                            smartrefresh.finishRefresh();
                            smartrefresh.finishLoadMore();
                        }

                        @Override
                        public void onSuccess(VipUserBean vipUserBean) {
                            LogUtils.e(new Gson().toJson(vipUserBean));
                            if (vipUserBean.getCode() == 200) {
                                list.clear();
                                smartrefresh.finishRefresh();
                                smartrefresh.finishLoadMore();
                                list.addAll(vipUserBean.getResult());
                                adapter.notifyDataSetChanged();
                            } else {
                                smartrefresh.finishRefresh();
                                smartrefresh.finishLoadMore();
                            }
                        }

                    });
                }
            }
        } else {//加盟商
            // Second tab: these requests send no user id, only the keyword, the grade, or both.
            if (!TextUtils.isEmpty(tv_like.getText().toString())) {
                String likeName = "";
                try {
                    likeName = URLEncoder.encode(tv_like.getText().toString(), "utf8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (gradeId == 6) {
                    // Sends the keyword only, covering all grades.
                    RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").getSameLevelUser(likeName), new Callback<VipUserBean>() {
                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e(e.getMessage());
                            smartrefresh.finishRefresh();
                            smartrefresh.finishLoadMore();
                        }

                        @Override
                        public void onSuccess(VipUserBean vipUserBean) {
                            LogUtils.e(new Gson().toJson(vipUserBean));
                            if (vipUserBean.getCode() == 200) {
                                list.clear();
                                smartrefresh.finishRefresh();
                                smartrefresh.finishLoadMore();
                                list.addAll(vipUserBean.getResult());
                                adapter.notifyDataSetChanged();
                            } else {
                                smartrefresh.finishRefresh();
                                smartrefresh.finishLoadMore();
                            }
                        }

                    });
                } else if (gradeId == 6) {
                    RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").getSameLevelUser(likeName), new Callback<VipUserBean>() {
                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e(e.getMessage());
                            smartrefresh.finishRefresh();
                            smartrefresh.finishLoadMore();
                        }

                        @Override
                        public void onSuccess(VipUserBean vipUserBean) {
                            LogUtils.e(new Gson().toJson(vipUserBean));
                            if (vipUserBean.getCode() == 200) {
                                list.clear();
                                smartrefresh.finishRefresh();
                                smartrefresh.finishLoadMore();
                                list.addAll(vipUserBean.getResult());
                                adapter.notifyDataSetChanged();
                            } else {
                                smartrefresh.finishRefresh();
                                smartrefresh.finishLoadMore();
                            }
                        }

                    });
                } else {
                    // Sends the keyword and the selected grade.
                    RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").getSameLevelUser(likeName, gradeId), new Callback<VipUserBean>() {
                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e(e.getMessage());
                            smartrefresh.finishRefresh();
                            smartrefresh.finishLoadMore();
                        }

                        @Override
                        public void onSuccess(VipUserBean vipUserBean) {
                            LogUtils.e(new Gson().toJson(vipUserBean));
                            if (vipUserBean.getCode() == 200) {
                                list.clear();
                                smartrefresh.finishRefresh();
                                smartrefresh.finishLoadMore();
                                list.addAll(vipUserBean.getResult());
                                adapter.notifyDataSetChanged();
                            } else {
                                smartrefresh.finishRefresh();
                                smartrefresh.finishLoadMore();
                            }
                        }

                    });
                }
            } else {
                if (gradeId == 6) {
                    // No keyword and all grades, so the request carries no filter.
                    RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").getSameLevelUser(), new Callback<VipUserBean>() {
                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e(e.getMessage());
                            smartrefresh.finishRefresh();
                            smartrefresh.finishLoadMore();
                        }

                        @Override
                        public void onSuccess(VipUserBean vipUserBean) {
                            LogUtils.e(new Gson().toJson(vipUserBean));
                            if (vipUserBean.getCode() == 200) {
                                list.clear();
                                smartrefresh.finishRefresh();
                                smartrefresh.finishLoadMore();
                                list.addAll(vipUserBean.getResult());
                                adapter.notifyDataSetChanged();
                            } else {
                                smartrefresh.finishRefresh();
                                smartrefresh.finishLoadMore();
                            }
                        }

                    });
                } else {
                    // Sends the selected grade only.
                    RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").getSameLevelUser(gradeId), new Callback<VipUserBean>() {
                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e(e.getMessage());
                            smartrefresh.finishRefresh();
                            smartrefresh.finishLoadMore();
                        }

                        @Override
                        public void onSuccess(VipUserBean vipUserBean) {
                            LogUtils.e(new Gson().toJson(vipUserBean));
                            // Handled the same way as every other branch: clear the list, stop the
                            // indicators, add the result, then notify the adapter.
                            if (vipUserBean.getCode() == 200) {
                                list.clear();
                                smartrefresh.finishRefresh();
                                smartrefresh.finishLoadMore();
                                list.addAll(vipUserBean.getResult());
                                adapter.notifyDataSetChanged();
                            } else {
                                smartrefresh.finishRefresh();
                                smartrefresh.finishLoadMore();
                            }
                        }

                    });
                }
            }
        }
    }
}
