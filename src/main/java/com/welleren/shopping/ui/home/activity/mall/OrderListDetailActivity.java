/*
 * Shows the user's shop orders in a paged list, filtered by status tab and an optional search
 * keyword, and lets each row pay, track, cancel, confirm receipt, delete or contact the user's
 * superior. Tab selection, pull-to-refresh, load-more, the search key and successful order edits
 * all lead into getData. getData picks one of four request forms from flag and the search text,
 * then merges the page into list. The shared pager field decides whether a response replaces the
 * list (page 1) or appends to it, so the paths that start from the top reset it to 1 first. The
 * user id sent with list and edit requests comes from loginBean, restored from stored JSON in
 * initView.
 */
package com.welleren.shopping.ui.home.activity.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.Bean.OrderListBean;
import com.welleren.shopping.Bean.ResulBaseBean;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.R;
import com.welleren.shopping.dialog.CustomDialog;
import com.welleren.shopping.dialog.OrderDialog;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.shopping.ui.me.ParentUserActivity;
import com.welleren.shopping.ui.order.adpter.MyOrderListAdapter;
import com.welleren.utils.LogUtils;
import com.welleren.utils.SPUtils;
import com.welleren.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderListDetailActivity extends BaseActivity {
    TabLayout tablayout;
    RecyclerView recycler;
    SmartRefreshLayout smartrefresh;
    MyOrderListAdapter adapter;
    /**
     * Backing list shared with the adapter. It is changed in place and the adapter notified, so it
     * must not be swapped for a new list object.
     */
    private List<OrderListBean.ResultBean.ContentBean> list = new ArrayList<>();
    /**
     * One-shot reload request: when it is true on resume, the list refreshes and the flag is
     * cleared.
     */
    public static boolean isShua = false;

    EditText tv_like;
    /**
     * Holds the most recent confirmation dialog. Each row action replaces it, and its confirm
     * handler dismisses whatever this field refers to at that moment.
     */
    CustomDialog dialog;
    /**
     * Status tabs in order: all, awaiting payment, awaiting shipment, awaiting receipt, completed.
     * A tab's position becomes flag, so this order must match the mapping in getData.
     */
    private String[] tabTxt = {"全部", "待付款", "待发货", "待收货", "已完成"};

    /**
     * Selected tab index, 0 to 4; 0 means no status filter.
     */
    private int flag = 0;
    /**
     * 1-based page number for the next request; page 1 replaces the list, higher pages append to
     * it.
     */
    private int pager = 1;
    public LoginBean loginBean;

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // The stored user info is JSON. If it is absent, loginBean stays null, yet getData,
        // cancelOrder and OnCallClick all read the user id or parent id from it.
        String userInfo = SPUtils.getData(this, "userInfo");
        if (userInfo != null && !TextUtils.isEmpty(userInfo)) {
            loginBean = new Gson().fromJson(userInfo, LoginBean.class);
        }
        // Only the keyboard's search action is consumed: it hides the keyboard and reloads from
        // page 1 with the current text. Other actions return false, so the default handling runs.
        tv_like.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(tv_like);
                pager = 1;
                getData();
                return true;
            }
            return false;
        });
        setTablayout();
        setSmartRefush();
        setRecyclerView();
        // autoRefresh fires the refresh listener, which calls getData, so tabs, listeners and
        // adapter must already be in place.
        smartrefresh.autoRefresh();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void setSmartRefush() {
        // Pull-to-refresh restarts at page 1. Load-more advances pager before fetching, so after
        // pages 1 and 2 it requests page 3.
        smartrefresh.setOnRefreshListener(refreshLayout -> {
            pager = 1;
            getData();
        });
        smartrefresh.setOnLoadMoreListener(refreshLayout -> {
            pager++;
            getData();
        });
        smartrefresh.autoRefresh();
    }

    public void hideKeyboard(View v) {
        // Hides the soft keyboard for the window the given view is attached to.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    private void setRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        adapter = new MyOrderListAdapter(R.layout.item_my_order, list);
        recycler.setNestedScrollingEnabled(false);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recycler.setAdapter(adapter);
        // Row buttons are routed through the adapter's OnClick callbacks; cancel, receipt and
        // delete each ask for confirmation first.
        adapter.setOnClick(new MyOrderListAdapter.OnClick() {
            @Override
            public void OnSureClick(OrderListBean.ResultBean.ContentBean bean) {
                OrderDialog dialog = new OrderDialog(OrderListDetailActivity.this);
                // Only the first order line's goods name is shown in the payment dialog; an order
                // with no lines passes an empty string.
                String goodsStr = bean.getOrderDetails() != null && bean.getOrderDetails().size() != 0 ? bean.getOrderDetails().get(0).getGoodsName() : "";
                dialog.setPrice(bean.getOrderId(), bean.getAllPrice() + "", bean.getOrderNum(), goodsStr);
                dialog.show();
            }

            @Override
            public void OnSendOrderClick(OrderListBean.ResultBean.ContentBean bean) {
                Intent intent = new Intent();
                intent.setClass(OrderListDetailActivity.this, LogisticsActivity.class);
                // The whole order bean is passed as an extra, so its type must be Serializable or
                // Parcelable.
                intent.putExtra("goods", bean);
                startActivity(intent);
            }

            @Override
            public void OnCancelClick(OrderListBean.ResultBean.ContentBean item) {
                dialog = new CustomDialog(OrderListDetailActivity.this);
                dialog.setString("是否取消订单？", "取消", "确定");
                dialog.setOnRightClickListener(new CustomDialog.OnRightClickListener() {
                    @Override
                    public void onClick() {
                        // Type 16 is sent for cancel; cancelOrder tests the same value to choose
                        // its failure message.
                        cancelOrder(item.getOrderId(), 16);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            @Override
            public void OnAddressClick(OrderListBean.ResultBean.ContentBean item) {
                dialog = new CustomDialog(OrderListDetailActivity.this);
                dialog.setString("是否确认收到货物？", "取消", "确定");
                dialog.setOnRightClickListener(new CustomDialog.OnRightClickListener() {
                    @Override
                    public void onClick() {
                        // Confirming receipt reuses cancelOrder with type 8. A failure shows the
                        // receipt message because type is not 16.
                        cancelOrder(item.getOrderId(), 8);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            @Override
            public void OnDeleteClick(OrderListBean.ResultBean.ContentBean item) {
                dialog = new CustomDialog(OrderListDetailActivity.this);
                dialog.setString("是否删除订单？", "取消", "确定");
                dialog.setOnRightClickListener(new CustomDialog.OnRightClickListener() {
                    @Override
                    public void onClick() {
                        deleteOrder(item.getOrderId());
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            @Override
            public void OnCallClick(OrderListBean.ResultBean.ContentBean bean) {
                // A parentId of 0 means the user has no superior; any other value opens the parent
                // user screen.
                if (loginBean.getResult().getUser().getParentId() != 0) {
                    Intent intent = new Intent(OrderListDetailActivity.this, ParentUserActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.show(OrderListDetailActivity.this, "您没有上级");
                }
            }
        });
    }

    private void setTablayout() {
        //创建Tab
        for (int i = 0; i < tabTxt.length; i++) {
            // Tabs are added before the listener is attached, so building them does not trigger a
            // load.
            tablayout.addTab(tablayout.newTab().setText(tabTxt[i]));
        }
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tab sets the filter, restarts at page 1 and triggers the refresh
                // listener through autoRefresh. Reselecting the current tab does nothing.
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the view fields and click handlers through the OrderListDetailActivity_ViewBinding
        // class.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isShua) {
            smartrefresh.autoRefresh();
            isShua = false;
        }
    }

    private void getData() {
        // There are four request forms. The all tab uses getGoodsOrdersList with a page size of
        // 10, and the other tabs use getGoodsOrdersList2 with a status type. Each form adds the
        // keyword only when the search box is non-empty.
        if (flag == 0) {
            if (TextUtils.isEmpty(tv_like.getText().toString())) {
                RetrofitUtils.execute(RetrofitUtils.newIntance("http://shop.example:8080").getGoodsOrdersList(pager, 10, loginBean.getResult().getUserId(), 1), new com.welleren.shopping.Interfaces.Callback<OrderListBean>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e.getMessage());
                    }

                    @Override
                    public void onSuccess(OrderListBean bean) {
                        LogUtils.e(new Gson().toJson(bean));
                        if (bean.getCode() == 200) {
                            // The list changes only when code is 200. Page 1 clears it first and
                            // ends the refresh animation; later pages end the load-more animation
                            // and append.
                            if (pager == 1) {
                                list.clear();
                                smartrefresh.finishRefresh();
                            } else {
                                smartrefresh.finishLoadMore();
                            }
                            list.addAll(bean.getResult().getContent());
                            // The empty-order placeholder is set only in the two all-tab branches,
                            // before the adapter is notified.
                            adapter.setEmptyView(R.layout.item_empty_order, recycler);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            } else {
                RetrofitUtils.execute(RetrofitUtils.newIntance("http://shop.example:8080").getGoodsOrdersList(pager, 10, loginBean.getResult().getUserId(), 1, tv_like.getText().toString()), new com.welleren.shopping.Interfaces.Callback<OrderListBean>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e.getMessage());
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
                            list.addAll(bean.getResult().getContent());
                            adapter.setEmptyView(R.layout.item_empty_order, recycler);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        } else {
            // Tab index maps to status type as 1 to 1, 2 to 2, 3 to 4, and anything else (tab 4)
            // to 8. For example, the awaiting-receipt tab at index 3 requests type 4.
            int type = 0;
            if (flag == 1) {
                type = 1;
            } else if (flag == 2) {
                type = 2;
            } else if (flag == 3) {
                type = 4;
            } else {
                type = 8;
            }
            if (TextUtils.isEmpty(tv_like.getText().toString())) {
                RetrofitUtils.execute(RetrofitUtils.newIntance("http://shop.example:8080").getGoodsOrdersList2(pager, type, loginBean.getResult().getUserId(), 1), new com.welleren.shopping.Interfaces.Callback<OrderListBean>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e.getMessage());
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
                            list.addAll(bean.getResult().getContent());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            } else {
                RetrofitUtils.execute(RetrofitUtils.newIntance("http://shop.example:8080").getGoodsOrdersList2(pager, type, loginBean.getResult().getUserId(), 1, tv_like.getText().toString()), new com.welleren.shopping.Interfaces.Callback<OrderListBean>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e.getMessage());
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
                            list.addAll(bean.getResult().getContent());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    /**
     * Sends a status change for one order: 16 for cancel and 8 for receipt, as the callers here
     * use it. On code 200 the list reloads from page 1; otherwise a toast chosen by type reports
     * which action failed.
     */
    private void cancelOrder(int id, int type) {
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://shop.example:8080").editGoodsOrder(id, type
                , loginBean.getResult().getUserId()), new com.welleren.shopping.Interfaces.Callback<ResulBaseBean>() {
            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onSuccess(ResulBaseBean bean) {
                LogUtils.e(new Gson().toJson(bean));
                if (bean.getCode() == 200) {
                    // pager is reset before autoRefresh, and the refresh listener resets it again.
                    pager = 1;
                    smartrefresh.autoRefresh();
                } else {
                    if (type == 16) {
                        ToastUtil.show(OrderListDetailActivity.this, "取消失败");
                    } else {
                        ToastUtil.show(OrderListDetailActivity.this, "确认收货失败");
                    }

                }
            }
        });
    }

    private void deleteOrder(int id) {
        // The order id is sent as a string.
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://shop.example:8080").delGoodsOrder(id + ""), new com.welleren.shopping.Interfaces.Callback<ResulBaseBean>() {
            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onSuccess(ResulBaseBean bean) {
                LogUtils.e(new Gson().toJson(bean));
                if (bean.getCode() == 200) {
                    // After a delete, the first page is fetched directly with getData, without the
                    // refresh animation that autoRefresh would show.
                    pager = 1;
                    getData();
                } else {
                    ToastUtil.show(OrderListDetailActivity.this, "删除失败");
                }
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_orderdetaillist;
    }

    /**
     * The binding class wires this to the back icon and the search text. Search reloads through
     * the refresh listener, which starts at page 1 and uses the current keyword.
     */
    public void ViewClick(View v) {
        switch (v.getId()) {
            case R.id.text_search:
                smartrefresh.autoRefresh();
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }
}
