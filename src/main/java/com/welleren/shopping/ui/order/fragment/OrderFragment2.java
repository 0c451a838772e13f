/*
 * Shows the logged-in user's orders with status argument 2 in a pull-to-refresh list of ten per
 * page, built the same way as OrderFragment1. initView sets up the adapter and listeners, and
 * initData parses the stored login JSON and loads page 1. The pager field is shared by the refresh
 * and load-more listeners and the response callbacks, which use it to choose between replacing and
 * appending rows. Tapping an order's contact button opens ParentUserActivity when the user has a
 * parent id other than 0, and shows a toast otherwise.
 */
package com.welleren.shopping.ui.order.fragment;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.Bean.OrderListBean;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.dialog.OrderDialog;
import com.welleren.shopping.ui.home.BaseFragment;
import com.welleren.shopping.ui.me.ParentUserActivity;
import com.welleren.shopping.ui.order.adpter.MyOrderListAdapter;
import com.welleren.utils.AppUtils;
import com.welleren.utils.LogUtils;
import com.welleren.utils.SPUtils;
import com.welleren.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class OrderFragment2 extends BaseFragment {
    @BindView(R.id.my_wallet_list)
    RecyclerView recycler;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;
    MyOrderListAdapter adapter;
    /**
     * 1-based page number; refresh sets it to 1, load-more increments it, and a failed load-more
     * decrements it.
     */
    private int pager = 1;
    private List<OrderListBean.ResultBean.ContentBean> list = new ArrayList<>();
    /**
     * Stays null when no userInfo is stored; getData then sends user id 0.
     */
    private LoginBean loginBean;

    public static OrderFragment2 newInstance() {
        OrderFragment2 fragment = new OrderFragment2();
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_my_wallet;
    }

    @Override
    public void onResume() {
        super.onResume();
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
        // Read before getData so the first request already carries the user id; a missing or empty
        // value keeps the previous loginBean.
        String userInfo = SPUtils.getData(getActivity(), "userInfo");
        if (userInfo != null && !TextUtils.isEmpty(userInfo)) {
            loginBean = new Gson().fromJson(userInfo, LoginBean.class);
        }
        getData();
    }

    private void setRecycleriew() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(linearLayoutManager);
        adapter = new MyOrderListAdapter(R.layout.item_my_order, list);
        recycler.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recycler.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_order, recycler);
        adapter.setOnClick(new MyOrderListAdapter.OnClick() {
            @Override
            public void OnSureClick(OrderListBean.ResultBean.ContentBean item) {
                OrderDialog dialog = new OrderDialog(getActivity());
                String goodName = "";
                // With no order details, the dialog gets an empty goods name instead of the first
                // item's name.
                if (item.getOrderDetails() != null && item.getOrderDetails().size() != 0) {
                    goodName = item.getOrderDetails().get(0).getGoodsName();
                }
                String allprice = "" + item.getAllPrice();
                dialog.setPrice(item.getOrderId(), allprice, item.getOrderNum(), goodName);

                AppUtils.fullScreenImmersive(mActivity.getWindow().getDecorView());

                dialog.show();

            }

            @Override
            public void OnCallClick(OrderListBean.ResultBean.ContentBean item) {
                // A parent id of 0 means the user has no parent, so the toast is shown; any other
                // value opens ParentUserActivity. This check reads loginBean, which is filled only
                // from stored userInfo.
                if (loginBean.getResult().getUser().getParentId() != 0) {
                    Intent intent = new Intent(getActivity(), ParentUserActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.show(getActivity(), "您没有上级");
                }
            }

            @Override
            public void OnAddressClick(OrderListBean.ResultBean.ContentBean item) {

            }

            @Override
            public void OnDeleteClick(OrderListBean.ResultBean.ContentBean item) {

            }

            @Override
            public void OnCancelClick(OrderListBean.ResultBean.ContentBean item) {

            }

            @Override
            public void OnSendOrderClick(OrderListBean.ResultBean.ContentBean item) {

            }
        });
    }


    private void setSmartRefush() {
        // Refresh resets to page 1 so the callback clears the old rows before adding new ones.
        smartrefresh.setOnRefreshListener((refreshLayout) -> {
            pager = 1;
            getData();
        });

        smartrefresh.setOnLoadMoreListener((refreshLayout) -> {
            // The page is advanced before the request and rolled back in onError, so a failed
            // load-more can be retried for the same page.
            pager++;
            getData();
        });
    }

    private void getData() {
        int user_id = 0;
        if (loginBean != null) {
            user_id = loginBean.getResult().getUserId();
        }
        // Ten rows per page; status argument 2 is what separates this list from OrderFragment1's,
        // which passes 1.
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").getGoodsOrdersList1(pager, 10, 2, user_id, 1), new Callback<OrderListBean>() {
            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
                // For example, a failed load of page 4 sets pager back to 3, so the next load-more
                // asks for page 4 again.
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
                //进来先清空，
                if (pager == 1) {
                    // Only page 1 clears the rows; later pages append, so refreshing doesn't
                    // repeat orders already shown.
                    list.clear();
                    smartrefresh.finishRefresh();
                } else {
                    smartrefresh.finishLoadMore();
                }
                // The response's content is appended as is, and the whole adapter is then redrawn.
                list.addAll(bean.getResult().getContent());

                adapter.notifyDataSetChanged();
            }
        });
    }

}
