/*
 * Shows a list of common questions that can be refreshed and loaded page by page, and opens a
 * detail screen with the tapped entry's title and content. initView sets up the toolbar, the list
 * and the adapter, then loads page 1. Pull-to-refresh sets pager back to 1 and load-more increases
 * it, and both then call getData, which fetches 20 entries for the current pager. The adapter is
 * built over the shared list, so getData adds to that list, clearing it first on page 1, and then
 * notifies the adapter.
 */
package com.welleren.shopping.ui.home.activity.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welleren.shopping.Bean.ProblemListBean;
import com.welleren.shopping.Constants;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.shopping.ui.home.adapter.ProblemListAdapter;
import com.welleren.utils.LogUtils;
import com.welleren.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题：问题列表，点开看答案
 */
public class UsualQuestionActivity extends BaseActivity {

    TextView toolbarTitle;
    Toolbar toolbar;
    SmartRefreshLayout smartrefresh;
    RecyclerView recycler;
    ProblemListAdapter adapter;
    /**
     * One-based page number shared by the two listeners and getData; onSuccess reads it to choose
     * between replacing and appending.
     */
    private int pager = 1;
    private List<ProblemListBean.ResultBean.ContentBean> list = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_usual_question;
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.setTitleBar(this, toolbar);
        UIUtils.toolBarListener(this, toolbar);
        toolbarTitle.setText("常见问题");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProblemListAdapter(R.layout.item_usual_question, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(UsualQuestionActivity.this, OrderQuestionActivity.class);
                // position can index list directly because the adapter was built over this same
                // list object.
                intent.putExtra("title", list.get(position).getTitle());
                intent.putExtra("content", list.get(position).getContent());
                startActivity(intent);
            }
        });
        recycler.setAdapter(adapter);
        smartrefresh.setOnRefreshListener(refreshLayout -> {
            pager = 1;
            getData();
        });
        smartrefresh.setOnLoadMoreListener(refreshLayout -> {
            // pager is increased before the request is sent; onError leaves it unchanged.
            pager++;
            getData();
        });
        getData();
    }

    private void getData() {
        RetrofitUtils.execute(RetrofitUtils.newIntance(Constants.URL.baseUrl).getProblemList(pager, 20), new Callback<ProblemListBean>() {
            @Override
            public void onError(Throwable e) {
                // Both finish calls are made because the error path cannot tell whether a refresh
                // or a load-more started the request.
                smartrefresh.finishRefresh();
                smartrefresh.finishLoadMore();
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onSuccess(ProblemListBean bean) {
                // Page 1 clears the list and ends the refresh indicator, and later pages end the
                // load-more indicator. Either way the indicator stops before the code is checked,
                // and a code other than 200 adds no rows.
                if (pager == 1) {
                    list.clear();
                    smartrefresh.finishRefresh();
                } else {
                    smartrefresh.finishLoadMore();
                }
                if (bean.getCode() == 200) {
                    list.addAll(bean.getResult().getContent());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
