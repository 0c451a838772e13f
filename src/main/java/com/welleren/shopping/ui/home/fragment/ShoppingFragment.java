/*
 * Shows the mall home screen: a banner, a horizontal row of star goods, a video cover and a
 * two-column paged goods grid, all filled from one index request. initData fetches the first page.
 * Pull-to-refresh resets pager to 1 and load-more increments it; both then call getData. Its
 * callback rebuilds the banner, star row and video only for page 1, and appends goods on every
 * page. View fields are set by the binding in onCreateView and cleared in onDestroyView, so
 * callbacks check smartrefresh for null first. Clicks on bound views all arrive in onViewClicked,
 * which opens a screen per view id.
 */
package com.welleren.shopping.ui.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.App;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.Bean.MallIndexBean;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.dialog.LoginDialog;
import com.welleren.shopping.ui.home.BaseFragment;
import com.welleren.shopping.ui.home.activity.mall.OrderListDetailActivity;
import com.welleren.shopping.ui.home.activity.mall.SpuerActivity;
import com.welleren.shopping.ui.home.activity.product.MonsterRecommendActivity;
import com.welleren.shopping.ui.home.activity.product.ProductDetailActivity;
import com.welleren.shopping.ui.home.activity.product.ProductListActivity;
import com.welleren.shopping.ui.home.activity.search.SearchActivity;
import com.welleren.shopping.ui.home.adapter.Home_StarAdapter;
import com.welleren.shopping.ui.home.adapter.Home_StrategyAdapter;
import com.welleren.shopping.view.MyScrollView;
import com.welleren.shopping.view.MyTextView;
import com.welleren.utils.GlideUtils;
import com.welleren.utils.LogUtils;
import com.welleren.utils.SPUtils;
import com.welleren.utils.ToastUtil;
import com.welleren.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class ShoppingFragment extends BaseFragment {
    RecyclerView rv_star_list;
    RecyclerView rv_strategy_list;
    Toolbar toolbar;
    MyTextView tvStarProduct;
    Banner banner;
    LinearLayout linearGoProduct;
    LinearLayout linearBeautifulBuy;
    LinearLayout llPendingOrders;
    MyScrollView scrollview;
    SmartRefreshLayout smartrefresh;
    ImageView iv_video;
    RelativeLayout ll_video;
    RelativeLayout ll_img;
    JzvdStd jz_video;

    Unbinder unbinder;
    /**
     * Backing lists handed to the adapters in setRecycleriew; they are changed in place and then
     * notified, so the adapters must keep these same list instances.
     */
    List<MallIndexBean.ResultBean.StarGoodsBean.ContentBean> StarGoodsBeans = new ArrayList<>();
    List<MallIndexBean.ResultBean.GoodsBean.ContentBeanXX> GoodsBeans = new ArrayList<>();
    Home_StarAdapter starAdapter;
    Home_StrategyAdapter strategyAdapter;
    /**
     * Parsed from the "userInfo" preference by showData and onViewClicked; it keeps its last
     * parsed value when the preference is empty.
     */
    public LoginBean loginBean;
    LoginDialog dialog;
    /**
     * One-based page number sent with the index request; refresh sets it to 1 and load-more adds
     * one before fetching.
     */
    private int pager = 1;
    /**
     * First entry of the response's video content, kept for the play button; null until a page-1
     * response carries a video.
     */
    MallIndexBean.ResultBean.VideoBean.ContentBeanXXX videoBean;

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    /**
     * Starts the refresh animation, which fires the refresh listener from setSmartRefush and so
     * reloads page 1; does nothing when the views are not bound.
     */
    public void smartrefresh() {
        if (smartrefresh != null) {
            smartrefresh.autoRefresh();
        }
    }

    private void getData() {
        // Asks for page `pager` with a page size of "10"; the remaining arguments are empty
        // strings.
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://shop.example:8080").mallIndex("", pager, "10", "", ""), new Callback<MallIndexBean>() {
            @Override
            public void onError(Throwable e) {
                // The response can arrive after onDestroyView has unbound the views, leaving
                // smartrefresh null; returning here keeps the callback away from released views.
                if (smartrefresh == null) {
                    return;
                }
                // On a failed load-more the counter steps back so the next pull-up asks for the
                // same page again, e.g. pager 3 fails, drops to 2, and the next load-more requests
                // 3 once more.
                if (pager == 1) {
                    smartrefresh.finishRefresh();
                } else {
                    pager--;
                    smartrefresh.finishLoadMore();
                }
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onSuccess(MallIndexBean resultBean) {
                if (smartrefresh == null) {
                    return;
                }
                LogUtils.e(new Gson().toJson(resultBean));
                // Page 1 replaces everything: goods are cleared here and refilled below, so a
                // refresh never keeps rows from older pages.
                if (pager == 1) {
                    GoodsBeans.clear();
                    setBanner(resultBean);
                    StarGoodsBeans.clear();
                    StarGoodsBeans.addAll(resultBean.getResult().getStarGoods().getContent());
                    starAdapter.notifyDataSetChanged();
                    // Falls back to an error image when the video block, its content list or any
                    // entry is missing; videoBean is then left with whatever it held before.
                    if (resultBean.getResult().getVideo() != null && resultBean.getResult().getVideo().getContent() != null && resultBean.getResult().getVideo().getContent().size() != 0) {
                        GlideUtils.loadCover(iv_video, resultBean.getResult().getVideo().getContent().get(0).getVideo(), mActivity);
                        videoBean = resultBean.getResult().getVideo().getContent().get(0);
                    } else {
                        GlideUtils.load(getActivity(), R.mipmap.v_logo_error, iv_video);
                    }
                    smartrefresh.finishRefresh();
                } else {
                    smartrefresh.finishLoadMore();
                }


                // Runs for every page, so page 1 fills the grid and each later page appends after
                // the rows already shown.
                GoodsBeans.addAll(resultBean.getResult().getGoods().getContent());
                strategyAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Builds one image address per banner entry from its attach id and starts the banner; the
     * titles list is passed empty.
     */
    private void setBanner(MallIndexBean resultBean) {
        List<String> titles = new ArrayList<>();
        List<String> url = new ArrayList<>();
        for (int i = 0; i < resultBean.getResult().getBanner().getContent().size(); i++) {
            url.add("http://shop.example:8080" + "/meiye/attach/showPic?" +
                    "attachId=" + resultBean.getResult().getBanner().getContent().get(i).getAttachId());
        }

        //设置Banner样式
        banner.setBannerStyle(0);
        //设置图片加载器
        banner.setImageLoader(new UIUtils.MyLoader());
        //设置Banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置Banner标题
        banner.setBannerTitles(titles);
        //设置自动轮播，默认为true
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        //设置指示器位置，当banner模式中有指示器时
        banner.setIndicatorGravity(6);
        // Click positions index the same content list the addresses were built from, so image i
        // opens the product whose GOODSID is entry i's relation module.
        banner.setImages(url)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        LogUtils.e(resultBean.getResult().getBanner().getContent().get(position).getAdvertId() + "");
                        Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                        intent.putExtra("GOODSID", resultBean.getResult().getBanner().getContent().get(position).getRelationModule() + "");
                        startActivity(intent);
                    }
                })
                .start();
    }

    @Override
    protected void initView() {
        super.initView();
        //状态栏
        ImmersionBar.setTitleBar(getActivity(), toolbar);
        // Keeps the toolbar drawn above the scroll content it overlays.
        toolbar.bringToFront();
        //渐变色实现
        scrollview.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            if (y <= 0) {
                toolbar.setBackgroundColor(Color.argb(0, 231, 105, 82));
            } else if (y > 0 && y <= 300) {
                // Toolbar alpha grows linearly over the first 300 of scroll offset: y = 150 gives
                // 150 / 300 = 0.5, times 255 = 127.5, cast to 127; past 300 it stays fully opaque.
                float scale_alpha = (float) y / 300;
                float alpha = scale_alpha * 255;
                toolbar.setBackgroundColor(Color.argb((int) alpha, 231, 105, 82));
            } else {
                toolbar.setBackgroundColor(Color.argb(255, 231, 105, 82));
            }
        });
        setRecycleriew();
        setSmartRefush();
    }

    /**
     * Each gesture sets the page counter first and then fetches; getData's callback later finishes
     * whichever animation matches the current page.
     */
    private void setSmartRefush() {
        //下拉刷新，上拉加载
        smartrefresh.setOnRefreshListener(refreshlayout -> {
            pager = 1;
            getData();
        });
        smartrefresh.setOnLoadMoreListener(refreshlayout -> {
            pager++;
            getData();
        });
    }

    /**
     * Leaves loginBean unchanged when there is no activity or the saved value is null or empty.
     */
    public void showData() {
        if (getActivity() != null) {
            String userInfo = SPUtils.getData(getActivity(), "userInfo");
            if (null != userInfo && !TextUtils.isEmpty(userInfo)) {
                Gson gson = new Gson();
                loginBean = gson.fromJson(userInfo, LoginBean.class);
            }
        }
    }

    /**
     * Star goods scroll in one horizontal row; the other list is a two-column vertical grid. Each
     * item click reads the goods id at that position in the backing list and passes it as a string
     * extra.
     */
    private void setRecycleriew() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_star_list.setLayoutManager(linearLayoutManager);
        rv_star_list.setHasFixedSize(true);
        starAdapter = new Home_StarAdapter(R.layout.item_home_star_product_tab1, StarGoodsBeans);
        starAdapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
            intent.putExtra("GOODSID", StarGoodsBeans.get(position).getGoodId() + "");
            startActivity(intent);
        });
        starAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_star_list.setAdapter(starAdapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        rv_strategy_list.setLayoutManager(gridLayoutManager);
        rv_strategy_list.setHasFixedSize(true);
        strategyAdapter = new Home_StrategyAdapter(R.layout.item_home_star_product, GoodsBeans);
        strategyAdapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
            intent.putExtra("GOODSID", GoodsBeans.get(position).getGoodId() + "");
            startActivity(intent);
        });
        strategyAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_strategy_list.setAdapter(strategyAdapter);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The binder sets every view field and click listener; keeping it lets onDestroyView clear
        // them again.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the null checks in getData's callbacks depend on.
        unbinder.unbind();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_shopping;
    }

    /**
     * Each bound clickable view routes here and the switch chooses by view id. A fresh Intent is
     * built per click and only gets its class and extras inside the matching branch; the login
     * preference is re-read first.
     */
    public void onViewClicked(View view) {
        if (getActivity() != null) {
            String userInfo = SPUtils.getData(getActivity(), "userInfo");
            if (null != userInfo && !TextUtils.isEmpty(userInfo)) {
                Gson gson = new Gson();
                loginBean = gson.fromJson(userInfo, LoginBean.class);
            }
        }
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_video_play:
                if (videoBean != null) {
                    // Hides the cover container, shows the player and plays the stored video's
                    // address.
                    ll_img.setVisibility(View.GONE);
                    ll_video.setVisibility(View.VISIBLE);
                    jz_video.setUp(videoBean.getVideo(), "");
                    jz_video.startVideo();
                } else {
                    ToastUtil.show(getActivity(), "暂无视频");
                }
                break;
            case R.id.good_to_more:
                // The list entries differ only in the goodCategoryId string passed to
                // ProductListActivity.
                intent.putExtra("goodCategoryId", "0");
                intent.setClass(mActivity, ProductListActivity.class);
                startActivity(intent);
                break;
            case R.id.to_search:
                intent.setClass(mActivity, SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_master_recommended:
                intent.setClass(mActivity, MonsterRecommendActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_spuer_all:
                intent.setClass(mActivity, SpuerActivity.class);
                startActivity(intent);
                break;
            case R.id.linear_go_product:
                intent.putExtra("goodCategoryId", "2");
                intent.setClass(mActivity, ProductListActivity.class);
                startActivity(intent);
                break;
            case R.id.linear_beautiful_buy://美购
                intent.putExtra("goodCategoryId", "1");
                intent.setClass(mActivity, ProductListActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_star_goods://爆品
                intent.putExtra("goodCategoryId", "4");
                intent.setClass(mActivity, ProductListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_pending_orders:
                // Pending orders need the login held by App; without it a login dialog with a
                // transparent window background opens instead.
                if (App.getInstance().getLoginBean() == null) {
                    dialog = new LoginDialog(getActivity());
                    dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                    dialog.show();
                } else {
                    intent.setClass(mActivity, OrderListDetailActivity.class);
                    startActivity(intent);
                }
                break;

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops and frees any playing video when the fragment is no longer visible.
        JzvdStd.releaseAllVideos();
    }
}
