/*
 * Shows a paged list of goods that a user buys to reach a higher agent grade, with a spinner of
 * grade options fetched from the server. initData reads the stored login, then either locks the
 * screen for a grade 5 user or loads grades through getAgent, whose success starts a refresh that
 * pages goods in through getData. Each goods row carries a quantity taken from the selected grade
 * and a chosen flag; getResult totals the chosen rows into num and price, which OnClick checks
 * against the grade's promotion price before agrentSettle posts the order and opens the
 * confirmation screen. refushData marks the list stale and toThis reloads it only when so marked.
 */
package com.welleren.shopping.ui.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.App;
import com.welleren.shopping.Bean.Agent;
import com.welleren.shopping.Bean.AgrentSettleBean;
import com.welleren.shopping.Bean.ListGoodsBean;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.Bean.req.AgentJson;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.dialog.CustomDialog;
import com.welleren.shopping.ui.home.BaseFragment;
import com.welleren.shopping.ui.home.activity.mall.ConfirmationorderActivity;
import com.welleren.shopping.ui.home.adapter.AgentListAdapter;
import com.welleren.utils.LogUtils;
import com.welleren.utils.SPUtils;
import com.welleren.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class AgentFragment extends BaseFragment {
    Toolbar toolbar;
    RecyclerView recycler;
    SmartRefreshLayout smartrefresh;
    Spinner sp_agenet;
    Button bt_buy;
    TextView bt_price;
    LinearLayout ll_check;
    ImageView all_checkbox;

    /**
     * One-based page index for getData: reset to 1 on refresh, incremented on load-more, and
     * stepped back if that load fails.
     */
    private int pager = 1;
    private LoginBean loginBean;
    /**
     * Backing list of the adapter itself; getData, the spinner listener and the select-all toggle
     * change it in place and then notify the adapter, so it must keep the same instance.
     */
    private List<ListGoodsBean.ResultBean.ContentBean> contentBeans = new ArrayList<>();
    /**
     * Grades from getAgent in the same order as the spinner entries, so a spinner position indexes
     * straight into this list.
     */
    private List<Agent.ResultBean> agentArrayList = new ArrayList<>();
    AgentListAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_agent;
    }

    /**
     * Selected grade index read by getData, OnClick and agrentSettle for the grade's quantity,
     * promotion price and id; 0 until the spinner reports a selection.
     */
    private int spinnerPosition = 0;
    /**
     * Flipped by the select-all row; getResult clears it whenever any row is unchosen.
     */
    private boolean isAllSelected = false;
    /**
     * Set by refushData, consumed and cleared by toThis.
     */
    private boolean isNeedRefu = false;

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.setTitleBar(getActivity(), toolbar);
        setRecycleriew();
        setSmartRefush();
        // A grade change gives every row that grade's quantity and unchooses it, so the totals
        // restart at zero, and hands the grade to the adapter.
        sp_agenet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (adapter != null) {
                    for (ListGoodsBean.ResultBean.ContentBean bean : contentBeans) {
                        bean.setNum(agentArrayList.get(position).getNum());
                        bean.setChoose(false);
                    }
                    if (agentArrayList != null&&agentArrayList.size() != 0) {
                        Log.e("insert", agentArrayList.get(position).getGradeName() + "=====" + position);
                        adapter.setType(agentArrayList.get(position));
                        adapter.booleanChangeNum(true);
                        adapter.notifyDataSetChanged();
                    }
                }
                // Recorded even when the adapter is null, so later pages and settlement use the
                // new grade.
                spinnerPosition = position;
                if (agentArrayList != null) {
                    getResult();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Applies the flipped select-all state to every row, then recomputes the totals.
        ll_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAllSelected = !isAllSelected;
                all_checkbox.setSelected(isAllSelected);
                if (contentBeans != null) {
                    for (ListGoodsBean.ResultBean.ContentBean bean : contentBeans) {
                        bean.setChoose(isAllSelected);
                    }
                }
                adapter.booleanChangeNum(false);
                adapter.notifyDataSetChanged();
                getResult();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void initData() {
        super.initData();
        showData();
        // A grade 5 user gets a single disabled spinner entry, no refresh or paging, and the
        // empty-agent layout in place of goods; any other user loads grades.
        if (App.getInstance().getLoginBean() != null && App.getInstance().getLoginBean().getResult().getUser().getGradeId() == 5) { //判断是否满级
            List<String> list = new ArrayList<>();
            list.add("您已满级");
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.item, list);
            sp_agenet.setAdapter(adapter);
            sp_agenet.setEnabled(false);
            smartrefresh.setEnableAutoLoadMore(false);
            smartrefresh.setEnableLoadMore(false);
            smartrefresh.setEnableRefresh(false);
            // this.adapter is needed because the local ArrayAdapter above shadows the field of the
            // same name.
            this.adapter.setEmptyView(R.layout.empty_agent);
        } else {
            getAgent();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Does nothing unless refushData ran since the last reload. It clears paging state and repeats
     * the grade 5 check from initData, but here also re-enables the spinner and refresh for other
     * users, since an earlier pass may have disabled them; getAgent then refills grades and
     * triggers the refresh.
     */
    public void toThis() {
        if (isNeedRefu) {
            pager = 1;
            contentBeans.clear();
            if (App.getInstance().getLoginBean() != null && App.getInstance().getLoginBean().getResult().getUser().getGradeId() == 5) { //判断是否满级
                List<String> list = new ArrayList<>();
                list.add("您已满级");
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.item, list);
                sp_agenet.setAdapter(adapter);
                sp_agenet.setEnabled(false);
                smartrefresh.setEnableAutoLoadMore(false);
                smartrefresh.setEnableLoadMore(false);
                smartrefresh.setEnableRefresh(false);
                this.adapter.setEmptyView(R.layout.empty_agent);
            } else {
                sp_agenet.setEnabled(true);
                smartrefresh.setEnableAutoLoadMore(true);
                smartrefresh.setEnableLoadMore(true);
                smartrefresh.setEnableRefresh(true);
                getAgent();
            }
            // Cleared once the reload has started, so a repeated call does not reload again.
            isNeedRefu = false;
        }
    }

    /**
     * Only marks the data stale; the reload waits for the next toThis call.
     */
    public void refushData() {
        isNeedRefu = true;
    }

    private void setSmartRefush() {
        // Refresh restarts at page 1, load-more asks for the next page; both go through getData.
        smartrefresh.setOnRefreshListener(refreshLayout -> {
            pager = 1;
            getData();
        });
        smartrefresh.setOnLoadMoreListener(refreshLayout -> {
            pager++;
            getData();
        });
    }

    /**
     * 获取商品的列表数据
     */
    private void getData() {
        // Nothing is requested without a login read by showData. Each request asks for ten goods
        // on page pager.
        if (loginBean != null) {
            String userId = loginBean.getResult().getUserId() + "";

            RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").getGoodsSpuList(pager, 10, 1, userId), new Callback<ListGoodsBean>() {
                @Override
                public void onError(Throwable e) {
                    LogUtils.e(e.getMessage());
                    // A failed first page only stops the refresh indicator; a failed later page
                    // undoes the load-more increment, so pager 3 failing drops back to 2 and the
                    // next load-more asks for 3 again.
                    if (pager == 1) {
                        smartrefresh.finishRefresh();
                    } else {
                        pager--;
                        smartrefresh.finishLoadMore();
                    }
                }

                @Override
                public void onSuccess(ListGoodsBean shoppingBean) {
                    LogUtils.e(new Gson().toJson(shoppingBean));
                    // Page 1 replaces the list and stamps the selected grade's quantity on each
                    // row, provided grades are loaded.
                    if (pager == 1) {
                        contentBeans.clear();
                        contentBeans.addAll(shoppingBean.getResult().getContent());
                        if (contentBeans.size() != 0 && agentArrayList.size() != 0) {
                            for (ListGoodsBean.ResultBean.ContentBean bean : contentBeans) {
                                bean.setNum(agentArrayList.get(spinnerPosition).getNum());
                            }
                        }
                        smartrefresh.finishRefresh();
                    } else {
                        // Later pages get the same quantity and are appended after the rows
                        // already shown.
                        if (shoppingBean.getResult() != null && shoppingBean.getResult().getContent() != null) {
                            if (shoppingBean.getResult().getContent().size() == 0 || shoppingBean.getResult().getContent().size() == 0) {
                            } else if (agentArrayList.size() != 0) {
                                for (ListGoodsBean.ResultBean.ContentBean bean : shoppingBean.getResult().getContent()) {
                                    bean.setNum(agentArrayList.get(spinnerPosition).getNum());
                                }
                            }
                            contentBeans.addAll(shoppingBean.getResult().getContent());
                        }
                        smartrefresh.finishLoadMore();
                    }
                    adapter.booleanChangeNum(false);
                    adapter.notifyDataSetChanged();
                }
            });
        }

    }

    /**
     * 设置数据显示
     */
    private void setRecycleriew() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(manager);
        // The adapter holds contentBeans itself, which is why the fragment edits that list in
        // place rather than passing new data.
        adapter = new AgentListAdapter(R.layout.item_home_shoppingmall, contentBeans);
        /*设置动画*/
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.bindToRecyclerView(recycler);
        recycler.setAdapter(adapter);
        // onChange recomputes totals after a row edit; onFinish hides the soft keyboard from
        // whichever view has focus.
        adapter.onChange(new AgentListAdapter.OnChangeListenr() {
            @Override
            public void onChange() {
                getResult();
            }

            @Override
            public void onFinish() {
                View view=getActivity().getCurrentFocus();
                if(view!=null){
                    InputMethodManager inputMethodManager=(InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
    }

    /**
     * Totals from the last getResult call; OnClick reads them, so they reflect the selection only
     * after getResult has run for it.
     */
    int num = 0;
    double price = 0;

    /*计算数量与价格*/
    private void getResult() {
        if (contentBeans != null) {
            num = 0;
            price = 0;
            for (ListGoodsBean.ResultBean.ContentBean bean : contentBeans) {
                if (bean.isChoose()) {
                    num = num + bean.getNum();
                    price = price + bean.getNum() * bean.getNowPrice();
                }
                if (!bean.isChoose()) {
                    isAllSelected = false;
                }
            }
            ll_check.setSelected(isAllSelected);
            bt_price.setText("￥" + price);
            bt_buy.setText("去结算(" + num + ")");
        }
    }

    /**
     * 获取个人信息
     */
    public void showData() {
        // Parses the login JSON saved in shared preferences; with nothing stored, loginBean keeps
        // its earlier value, null at first.
        String userInfo = SPUtils.getData(getActivity(), "userInfo");
        if (userInfo != null && !TextUtils.isEmpty(userInfo)) {
            loginBean = new Gson().fromJson(userInfo, LoginBean.class);
        }
    }

    /**
     * Wired to the checkout button by the view binding class. With nothing chosen it only shows a
     * toast. When grades exist and price is below the selected grade's promotion price, a dialog
     * blocks settlement: price 31.0 against a promotion price of 100 stops here.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.bt_buy:
                if (num == 0) {
                    ToastUtil.show(getActivity(), "请选择商品");
                } else {
                    if (agentArrayList.size() != 0) {
                        if (num == 0) {
                            ToastUtil.show(getActivity(), "数量不能为0");
                            return;
                        } else {
                            if (price < agentArrayList.get(spinnerPosition).getPromotePrice()) {
                                dialog = new CustomDialog(getActivity());
                                dialog.setString("您当前购买的总价为不足以升级到"
                                        + agentArrayList.get(spinnerPosition).getGradeName()
                                        + "所需要的"
                                        + agentArrayList.get(spinnerPosition).getPromotePrice()
                                        + ",不能进行结算。","返回","确认");
                                // The dialog is kept in a field so this listener can dismiss it.
                                dialog.setOnRightClickListener(new CustomDialog.OnRightClickListener() {
                                    @Override
                                    public void onClick() {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                                return;
                            }
                        }
                    }
                    // Builds the request items and the matching rows in step, skipping rows that
                    // are chosen but have quantity 0.
                    List<AgentJson> jsonList = new ArrayList<>();
                    List<ListGoodsBean.ResultBean.ContentBean> list = new ArrayList<>();
                    for (ListGoodsBean.ResultBean.ContentBean bean : contentBeans) {
                        if (bean.isChoose()&&bean.getNum()!=0) {
                            list.add(bean);
                            AgentJson agentJson = new AgentJson();
                            agentJson.setGoodsNum(bean.getNum());
                            agentJson.setGoodsId(bean.getGoodId() + "");
                            jsonList.add(agentJson);
                        }
                    }
                    agrentSettle(jsonList, list);
                }
                break;
        }
    }

    CustomDialog dialog;

    /**
     * 获取代理等级数据
     */
    private void getAgent() {
        // Requests the grade options for the user's current grade id. On code 200 it rebuilds
        // agentArrayList and the spinner names in the same order, gives the first grade to the
        // goods adapter and starts an auto refresh, which loads page 1 through the refresh
        // listener.
        if (loginBean != null)
            RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").getAgent(loginBean.getResult().getUser().getGradeId()), new Callback<Agent>() {
                @Override
                public void onError(Throwable e) {
                    LogUtils.e(e.getMessage());
                    ToastUtil.show(getActivity(), "请检测网络");
                }

                @Override
                public void onSuccess(Agent agent) {
                    LogUtils.e(new Gson().toJson(agent));
                    if (agent.getCode() == 200) {
                        agentArrayList.clear();
                        List<String> list = new ArrayList<>();
                        if (agent.getResult() != null && agent.getResult().size() != 0) {
                            for (Agent.ResultBean result : agent.getResult()) {
                                list.add(result.getGradeName());
                                agentArrayList.add(result);
                            }
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.item, list);
                        sp_agenet.setAdapter(adapter);
                        if (agentArrayList.size() != 0) {
                            AgentFragment.this.adapter.setType(agentArrayList.get(0));
                        }
                        smartrefresh.autoRefresh();
                    } else {
                        ToastUtil.show(getActivity(), "结算失败");
                    }
                }
            });
    }

    /**
     * 提交选中的商品进行代理结算
     */
    private void agrentSettle(List<AgentJson> list, List<ListGoodsBean.ResultBean.ContentBean> contentBeanArrayList) {
        // Serializes the items as a JSON array and URL-encodes it as UTF-8 before sending it with
        // the user id. loginBean is not checked here; rows to settle exist only after getData,
        // which runs only with a login.
        String json = new Gson().toJson(list);
        String encodedJson = "";
        try {
            encodedJson = URLEncoder.encode(json, "utf8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").agrentSettle(loginBean.getResult().getUserId(), encodedJson), new Callback<AgrentSettleBean>() {
            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
                ToastUtil.show(getActivity(), "请检测网络");
            }

            @Override
            public void onSuccess(AgrentSettleBean agrentSettleBean) {
                LogUtils.e(new Gson().toJson(agrentSettleBean));
                if (agrentSettleBean.getCode() == 200) {
                    // On code 200 the confirmation screen receives the chosen rows, the settlement
                    // result and the selected grade id.
                    Intent intent = new Intent(getActivity(), ConfirmationorderActivity.class);
                    // The list is built as an ArrayList, so the cast to Serializable holds.
                    intent.putExtra("goods", (Serializable) contentBeanArrayList);
                    intent.putExtra("agent", agrentSettleBean.getResult());
                    // spinnerPosition is read when the response arrives, so it gives the grade
                    // selected at that moment.
                    intent.putExtra("gradeid", agentArrayList.get(spinnerPosition).getGradeId());
                    startActivity(intent);
                } else {
                    ToastUtil.show(getActivity(), "结算失败");
                }
            }
        });

    }

}
