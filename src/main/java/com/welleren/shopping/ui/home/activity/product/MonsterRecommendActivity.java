/*
 * Shows a two-column grid of recommended pictures, fetched from the server a page at a time, and
 * opens a detail screen for the tapped item. ButterKnife fills the view fields in onCreate.
 * initView sets up the toolbar, the grid adapter and the refresh listeners. initData loads the
 * stored login and requests the first page. Pull-down resets pager to 1 and pull-up increments it;
 * both call getData, whose callback either replaces or appends to the list that the adapter
 * renders.
 */
package com.welleren.shopping.ui.home.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.Bean.ShoppingBannerBean;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.shopping.ui.home.adapter.PictureAdapter;
import com.welleren.utils.LogUtils;
import com.welleren.utils.SPUtils;
import com.welleren.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 达人推荐
 */
public class MonsterRecommendActivity extends BaseActivity {

    /**
     * One-based page number sent with each request. The refresh listeners change it before calling
     * getData, and the callback reads it again to choose between replacing and appending.
     */
    private int pager = 1;
    TextView toolbarTitle;
    TextView rightTv;
    Toolbar toolbar;

    RecyclerView recycler;

    PictureAdapter adapter;
    SmartRefreshLayout smartrefresh;

    /**
     * The same list instance is handed to the adapter, so it is changed in place and the adapter
     * is then notified; reassigning it would leave the adapter showing the old list.
     */
    private List<ShoppingBannerBean.ResultBean.ContentBean> list = new ArrayList<>();

    LoginBean loginBean;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_monster_recommend;
    }

    @Override
    protected void initData() {
        super.initData();
        String login = SPUtils.getData(MonsterRecommendActivity.this, "userInfo");
        loginBean = new Gson().fromJson(login, LoginBean.class);
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String login = SPUtils.getData(MonsterRecommendActivity.this, "userInfo");
        loginBean = new Gson().fromJson(login, LoginBean.class);
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.setTitleBar(this,toolbar);
        UIUtils.toolBarListener(this,toolbar);
        toolbarTitle.setText("达人推荐");
        setRecyclerView();
        setSmartRefush();
    }

    private void setSmartRefush() {
        smartrefresh = findViewById(R.id.smartrefresh);
        //数据刷新
        smartrefresh.setOnRefreshListener(refreshLayout -> {
            //下拉刷新
            pager = 1;
            // Going back to page 1 makes onSuccess clear the list instead of appending to it.
            getData();
        });
        // Pull-up moves to the next page before fetching. If that request fails, onError steps
        // pager back so the next pull-up asks for the same page again.
        smartrefresh.setOnLoadMoreListener(refreshLayout -> {
            //上拉加载
            pager += 1;
            getData();
        });
    }

    private void setRecyclerView() {
        // Two items per row.
        GridLayoutManager manager = new GridLayoutManager(this, 2);

        recycler.setLayoutManager(manager);
        // The adapter shares the list that getData fills.
        adapter = new PictureAdapter(R.layout.item_picture_horizontal,list);
        recycler.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(MonsterRecommendActivity.this, MonsterRecommendDetailActivity.class);
                // Passes the tapped ContentBean under the key "picture".
                // MonsterRecommendDetailActivity reads it back with getSerializableExtra under the
                // same key, so the two keys must match.
                intent.putExtra("picture",list.get(position));
                startActivity(intent);
            }
        });
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recycler.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills toolbarTitle, rightTv, toolbar, recycler and smartrefresh through
        // MonsterRecommendActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Asks for up to 20 items of the current page. The callback runs later and reads pager at
        // response time, so it sees any change made since the request was sent.
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://shop.example:8080").getAdvertList(16,pager,20),new Callback<ShoppingBannerBean>() {
            @Override
            public void onError(Throwable throwable) {
                LogUtils.e(throwable.getMessage());
                // A failed page 1 only stops the refresh spinner. A failed later page gives back
                // its increment: a failed load of page 3 leaves pager at 2, so the next pull-up
                // requests page 3 again.
                if (pager == 1) {
                    smartrefresh.finishRefresh();
                } else {
                    pager--;
                    smartrefresh.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(ShoppingBannerBean bannerBean) {
                LogUtils.e(new Gson().toJson(bannerBean));
                // Only code 200 changes the list. Page 1 clears it first, so a refresh replaces
                // the old items, while later pages append: after pages 1 and 2 of 20 items each,
                // the list holds 40.
                if (bannerBean.getCode() == 200) {
                    if (pager == 1) {
                        list.clear();
                        smartrefresh.finishRefresh();
                    } else {
                        smartrefresh.finishLoadMore();
                    }
                    list.addAll(bannerBean.getResult().getContent());
                    // Redraws the whole grid after the list has changed in place.
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }
}
