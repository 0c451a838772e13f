/*
 * Shows a paged order list like OrderFragment3 but requests status argument 8. Only the payment,
 * delete and contact actions respond: the logistics, cancel and confirm-receipt handlers have
 * empty bodies, and contact always shows the no-superior toast. Cached login JSON supplies the
 * user id for the list request, refresh and load-more both run through getData, and the shared
 * pager field decides whether a response replaces or extends list. A delete answered with code 200
 * reloads page 1.
 */
package com.welleren.shopping.ui.order.fragment;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.Bean.OrderListBean;
import com.welleren.shopping.Bean.ResulBaseBean;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.dialog.CustomDialog;
import com.welleren.shopping.dialog.OrderDialog;
import com.welleren.shopping.ui.home.BaseFragment;
import com.welleren.shopping.ui.order.adpter.MyOrderListAdapter;
import com.welleren.utils.AppUtils;
import com.welleren.utils.LogUtils;
import com.welleren.utils.SPUtils;
import com.welleren.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class OrderFragment4 extends BaseFragment {


    /**
     * Current page, starting at 1. Load-more raises it before fetching, a failed load-more lowers
     * it again, and refresh or a successful delete resets it to 1.
     */
    private int pager = 1;

    /**
     * Package-private so OrderFragment4_ViewBinding can assign it and smartrefresh.
     */
    @BindView(R.id.my_wallet_list)
    RecyclerView recycler;
    MyOrderListAdapter adapter;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;
    /**
     * Shared by reference with the adapter; update it in place, never by assigning a new list.
     */
    private List<OrderListBean.ResultBean.ContentBean> list = new ArrayList<>();
    /**
     * Null when no cached user info exists, in which case getData sends user id 0.
     */
    private LoginBean loginBean;
    /**
     * Latest delete-confirmation dialog, read by its right-button listener when clicked so it can
     * be dismissed.
     */
    CustomDialog dialog;

    public static OrderFragment4 newInstance() {
        return new OrderFragment4();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_my_wallet;
    }

    @Override
    protected void initView() {
        super.initView();
        setRecycleriew();
        setSmartRefush();
    }

    @Override
    protected void initData() {
        super.initData();
        showData();
    }

    public void showData() {
        // JSON saved under "userInfo"; a missing or empty value leaves loginBean unchanged before
        // the fetch.
        String data = SPUtils.getData(getActivity(), "userInfo");
        if (data != null && !TextUtils.isEmpty(data))
            loginBean = new Gson().fromJson(data, LoginBean.class);
        getData();
    }

    private void setRecycleriew() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(layoutManager);
        adapter = new MyOrderListAdapter(R.layout.item_my_order, list);
        recycler.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recycler.setAdapter(adapter);
        // The empty_order layout shows while list has no rows.
        adapter.setEmptyView(R.layout.empty_order, recycler);
        adapter.setOnClick(new MyOrderListAdapter.OnClick() {
            @Override
            public void OnSureClick(OrderListBean.ResultBean.ContentBean bean) {
                OrderDialog dialog = new OrderDialog(getActivity());
                String name = "";
                // Uses the first detail's goods name, or an empty name when the order has no
                // details.
                if (bean.getOrderDetails() != null && bean.getOrderDetails().size() != 0) {
                    name = bean.getOrderDetails().get(0).getGoodsName();
                }
                dialog.setPrice(bean.getOrderId(), bean.getAllPrice() + "", bean.getOrderNum(), name);
                AppUtils.fullScreenImmersive(mActivity.getWindow().getDecorView());
                dialog.show();
            }

            @Override
            public void OnSendOrderClick(OrderListBean.ResultBean.ContentBean bean) {

            }

            @Override
            public void OnCancelClick(OrderListBean.ResultBean.ContentBean item) {

            }

            @Override
            public void OnAddressClick(OrderListBean.ResultBean.ContentBean item) {

            }

            @Override
            public void OnDeleteClick(OrderListBean.ResultBean.ContentBean item) {
                dialog = new CustomDialog(getContext());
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
                // Unlike OrderFragment3, no parentId check is made here, so this toast appears for
                // every row.
                ToastUtil.show(getActivity(), "您没有上级");
            }

        });
    }

    private void deleteOrder(int id) {
        // Sends only the order id, as a string. onError only logs, so a failed call changes
        // nothing on screen.
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://shop.example:8080").
                delGoodsOrder(id + ""), new Callback<ResulBaseBean>() {
            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onSuccess(ResulBaseBean bean) {
                LogUtils.e(new Gson().toJson(bean));
                if (bean.getCode() == 200) {
                    // Reloads page 1 by calling getData directly, with no refresh animation.
                    pager = 1;
                    getData();
                } else {
                    ToastUtil.show(getActivity(), "删除失败");
                }
            }
        });
    }

    private void setSmartRefush() {
        // Pull-down restarts from page 1 and pull-up asks for the next page; getData uses pager to
        // tell them apart.
        smartrefresh.setOnRefreshListener(refreshLayout -> {
            pager = 1;
            getData();
        });
        smartrefresh.setOnLoadMoreListener(refreshLayout -> {
            pager++;
            getData();
        });
    }


    private void getData() {
        int userId = 0;
        if (loginBean != null)
            userId = loginBean.getResult().getUserId();
        // Requests page pager with a page size of 10, with 8 in place of OrderFragment3's 4 and
        // the other arguments as there.
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://shop.example:8080").
                        getGoodsOrdersList1(pager, 10, 8, userId, 1),
                new Callback<OrderListBean>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e.getMessage());
                        if (pager == 1) {
                            smartrefresh.finishRefresh();
                        } else {
                            // Undoes the load-more increment so the next pull-up retries the same
                            // page, e.g. pager 2 fails, drops to 1, and the next load-more asks
                            // for 2 again.
                            pager--;
                            smartrefresh.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(OrderListBean bean) {
                        LogUtils.e(new Gson().toJson(bean));
                        // Page 1 replaces the rows and closes the refresh header; later pages
                        // append and close the load-more footer.
                        if (pager == 1) {
                            list.clear();
                            smartrefresh.finishRefresh();
                        } else {
                            smartrefresh.finishLoadMore();
                        }
                        list.addAll(bean.getResult().getContent());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

}
