/*
 * Shows wallet records filtered by type "0" as a paged list with pull-to-refresh and load-more.
 * Setup happens in initView, the first fetch in initData, and each further fetch when a refresh or
 * load-more listener calls getData. The callbacks update the shared page counter and the row list
 * the adapter draws from, then notify the adapter. Views are bound in onCreateView and unbound in
 * onDestroyView.
 */
package com.welleren.shopping.ui.me.fragment;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.Bean.WalletRecordResultBean;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseFragment;
import com.welleren.shopping.ui.me.adapter.MyWalletListAdapter;
import com.welleren.shopping.view.powerfulrecyclerview.PowerfulRecyclerView;
import com.welleren.utils.LogUtils;
import com.welleren.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class WalletPayFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    PowerfulRecyclerView recyclerView;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;
    MyWalletListAdapter adapter;
    /**
     * Page requested next, starting at 1; load-more raises it before calling getData and onError
     * lowers it again if that page fails.
     */
    private int pager = 1;
    /**
     * Same instance passed to MyWalletListAdapter, so rows appear only after this list is changed
     * and the adapter is notified.
     */
    List<WalletRecordResultBean.ResultBean.ContentBean> resultBeans = new ArrayList<>();
    public LoginBean loginBean;
    Unbinder unbinder;
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_my_wallet;
    }

    @Override
    protected void initView() {
        super.initView();
        setRecycler();
        setSmartRefush();
    }

    private void setSmartRefush() {
        smartrefresh.setOnRefreshListener(refreshLayout -> {
            pager = 1;
            getData();
        });
        smartrefresh.setOnLoadMoreListener(refreshLayout -> {
            pager++;
            getData();
        });
    }

    private void setRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MyWalletListAdapter(R.layout.item_my_wallet, resultBeans);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // Rows fade in through the adapter's alpha load animation as they are first shown.
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    private void getData() {

        // Stored login info is parsed again on every fetch; its user id, the current page and a
        // page size of 10 form the request.
        String userInfo = SPUtils.getData(mActivity, "userInfo");
        if (userInfo != null && !TextUtils.isEmpty(userInfo)) {
            loginBean = new Gson().fromJson(userInfo, LoginBean.class);
        }
        // type filter "0": outgoing records
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").getWalletRecord(pager, 10, "0", loginBean.getResult().getUserId()), new Callback<WalletRecordResultBean>() {
            @Override
            public void onError(Throwable e) {
                // Views are null after unbind in onDestroyView, so a callback arriving after the
                // view is gone exits here.
                if (smartrefresh == null) {
                    return;
                }
                // A failed first page just stops the refresh spinner; a failed later page also
                // restores pager, so page 2 failing leaves pager at 1 and the next load-more asks
                // for 2 again.
                if (pager == 1) {
                    smartrefresh.finishRefresh();
                } else {
                    pager--;
                    smartrefresh.finishLoadMore();
                }
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onSuccess(WalletRecordResultBean response) {
                if (smartrefresh == null) {
                    return;
                }
                LogUtils.e(new Gson().toJson(response));
                // Clearing on page 1 keeps a refresh from duplicating rows that earlier pages had
                // already added.
                if (pager == 1) {
                    resultBeans.clear();
                    smartrefresh.finishRefresh();
                } else {
                    smartrefresh.finishLoadMore();
                }
                // Only a 200 response adds its content and notifies the adapter; the indicators
                // above are finished regardless.
                if (response.getCode() == 200) {
                    resultBeans.addAll(response.getResult().getContent());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
