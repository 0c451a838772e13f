/*
 * Shows a paged two-column grid of videos and opens the tapped one in VideoPlayActivity. initData
 * parses the stored login JSON and loads page 1. Pull-to-refresh resets pager to 1, and load-more
 * increments it before calling getData, which asks for ten items per page. A response with code
 * 200 replaces the list on page 1 or appends to it otherwise, then the adapter is notified. A
 * failed load-more rolls pager back so that the same page is requested again next time.
 */
package com.welleren.shopping.ui.home.activity.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.Bean.VideoBean;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.shopping.ui.home.adapter.VideoAdapter;
import com.welleren.utils.LogUtils;
import com.welleren.utils.SPUtils;
import com.welleren.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SpuerActivity extends BaseActivity {

    LoginBean loginBean;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;
    /**
     * This is the 1-based page number sent to the server. It moves forward before a load-more
     * request and back again if that request fails.
     */
    private int pager = 1;
    /**
     * Shared with the adapter and read by item clicks to find the video by position, so it is
     * always changed in place and never replaced.
     */
    private List<VideoBean.ResultBean.ContentBean> list = new ArrayList<>();
    VideoAdapter adapter;

    @Override
    protected void initData() {
        super.initData();
        String userJson = SPUtils.getData(this, "userInfo");
        loginBean = new Gson().fromJson(userJson, LoginBean.class);
        getData();
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_monster_recommend;
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.setTitleBar(this, toolbar);
        UIUtils.toolBarListener(this, toolbar);
        toolbarTitle.setText("超级攻略");
        setRecyclerView();
        setSmartRefush();
    }

    private void setSmartRefush() {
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

    private void setRecyclerView() {
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recycler.setLayoutManager(manager);
        adapter = new VideoAdapter(R.layout.item_video_horizontal, list);
        // Turning nested scrolling off keeps the grid from taking part in nested scrolling with
        // its parent.
        recycler.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Intent intent = new Intent(SpuerActivity.this, VideoPlayActivity.class);
                intent.putExtra("video", list.get(i));
                startActivity(intent);
            }
        });
        // ALPHAIN fades each item in as it first appears.
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recycler.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void getData() {
        // Requests page number pager with a page size of 10.
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").getVideoList(pager, 10, 1), new Callback<VideoBean>() {
            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
                // Example: if load-more moved pager from 2 to 3 and the request fails, pager goes
                // back to 2, so the next load-more asks for page 3 again. On page 1 only the
                // refresh indicator is stopped.
                if (pager == 1) {
                    smartrefresh.finishRefresh();
                } else {
                    pager--;
                    smartrefresh.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(VideoBean bean) {
                LogUtils.e(new Gson().toJson(bean));
                // Responses with any other code leave the list unchanged.
                if (bean.getCode() == 200) {
                    if (pager == 1) {
                        list.clear();
                        smartrefresh.finishRefresh();
                    } else {
                        smartrefresh.finishLoadMore();
                    }
                    list.addAll(bean.getResult().getContent());
                    // The adapter was built over this same list, so a notify is enough to show the
                    // new items.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
