/*
 * Shows the signed-in user's videos of type 1 in a two-column grid with pull-to-refresh and
 * load-more paging, opens the player on tap, and deletes a video through the server after a
 * long-press confirmation popup. The refresh layout's two listeners both call getData, which reads
 * the stored user info and requests page `pager` with 10 items. On reply it either replaces the
 * shared `list` (page 1) or appends to it, and the adapter shows that same list. `pager` is state
 * shared by the listeners and the callbacks: refresh resets it to 1, load-more raises it before
 * the request, and a failed load-more lowers it again.
 */
package com.welleren.shopping.ui.home.activity.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.Bean.VideoBean;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseFragment;
import com.welleren.shopping.ui.home.activity.mall.VideoPlayActivity;
import com.welleren.shopping.ui.home.adapter.VideoAdapter;
import com.welleren.utils.LogUtils;
import com.welleren.utils.SPUtils;
import com.welleren.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyVideoFragment extends BaseFragment {
    /**
     * Set in onCreateView and released in onDestroyView; the callbacks' null checks on
     * smartrefresh depend on that release.
     */
    Unbinder unbinder;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;
    /**
     * 1-based number of the page most recently requested, used with the fixed page size of 10 in
     * getData.
     */
    private int pager = 1;
    VideoAdapter adapter;
    /**
     * The same instance is handed to the adapter, so clearing or filling it and then notifying, or
     * calling adapter.remove, changes what the grid shows; it is never reassigned.
     */
    private List<VideoBean.ResultBean.ContentBean> list = new ArrayList<>();
    /**
     * Keeps the last parsed user info, so an empty stored string later leaves the previous value
     * in place.
     */
    private LoginBean loginBean;

    @Override
    protected int setLayoutId() {
        // The layout must contain the ids recycler and smartrefresh, because the binding looks
        // both up as required views.
        return R.layout.fragment_allorderlist;
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initView() {
        super.initView();
        setSmartRefush();
        setRecyclerView();
    }

    private void setSmartRefush() {
        // Starting again from page 1 makes the success handler clear `list` before adding, so a
        // refresh replaces the contents rather than appending.
        smartrefresh.setOnRefreshListener(refreshLayout -> {
            pager = 1;
            getData();
        });
        smartrefresh.setOnLoadMoreListener(refreshLayout -> {
            // Raised before the request goes out; both failure paths lower it again so the same
            // page is asked for next time.
            pager++;
            getData();
        });
        // Both listeners are registered before this, so the automatic refresh reaches getData.
        smartrefresh.autoRefresh();

    }

    private void setRecyclerView() {
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recycler.setLayoutManager(manager);
        adapter = new VideoAdapter(R.layout.item_video_horizontal, list);
        // Stops the grid from passing nested scroll events to its parent.
        recycler.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
                // The tapped item itself travels as the "video" extra, so the cast succeeds only
                // if ContentBean is Serializable.
                intent.putExtra("video", (Serializable) list.get(position));
                startActivity(intent);

            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                ShowDelVideoView(list.get(position).getVideoId(), position);
                // Returning true consumes the long press, so the tap listener does not also open
                // the player.
                return true;
            }
        });
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        recycler.setAdapter(adapter);
    }

    /**
     * Field so that the buttons wired in SetDelVideoView can dismiss the popup; it is assigned
     * after they are wired, which works because they read it only when clicked.
     */
    CustomPopWindow DelVideoView;

    private void ShowDelVideoView(int videoId, int position) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_goaddcard, null);
        SetDelVideoView(view, videoId, position);
        DelVideoView = new CustomPopWindow.PopupWindowBuilder(mActivity)
                .setView(view)
                .setOutsideTouchable(true)
                .setOnDissmissListener(() -> {
                    // Undoes the 0.7 dimming applied when the popup opened.
                    UIUtils.backgroundAlpha(1f, mActivity);
                })
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Dims the activity behind the popup to 70% opacity while it is shown.
        UIUtils.backgroundAlpha(0.7f, mActivity);

    }

    private void SetDelVideoView(View view, int videoId, int position) {
        TextView TV1 = view.findViewById(R.id.tv1);
        // Sets the popup's prompt text.
        TV1.setText("确定删除视频么？");
        TextView text_cancel = view.findViewById(R.id.text_cancel);
        TextView text_sure = view.findViewById(R.id.text_sure);
        text_cancel.setOnClickListener(view1 -> {
            DelVideoView.dissmiss();
        });
        text_sure.setOnClickListener(view1 -> {
            // The request is only started here; the popup closes at once without waiting for the
            // server's reply.
            DelVideo(videoId, position);
            DelVideoView.dissmiss();
        });
    }

    private void DelVideo(int videoId, int position) {
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop-api.example:8080").delVideo(videoId), new Callback<Object>() {
            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                LogUtils.e(new Gson().toJson(o));
                // Removes by the position captured at long-press time, and only after the server
                // reports success; adapter.remove drops the entry from its data, which is `list`,
                // and animates the removal.
                adapter.remove(position);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds recycler and smartrefresh into the view that BaseFragment inflated from
        // setLayoutId.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a page-1 reload on every resume, in addition to the one started in
        // setSmartRefush.
        smartrefresh.autoRefresh();
    }

    private void getData() {
        String userInfo = SPUtils.getData(getActivity(), "userInfo");
        // Parses the stored JSON only when it is non-empty; otherwise the earlier loginBean is
        // reused.
        if (userInfo != null && !TextUtils.isEmpty(userInfo)) {
            loginBean = new Gson().fromJson(userInfo, LoginBean.class);
        }
        // Requests page `pager`, 10 items, for the stored user id with type argument 1, where
        // TeachVideoFragment passes 2.
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop-api.example:8080").getUserVideoList(pager, 10, loginBean.getResult().getUserId(), 1), new Callback<VideoBean>() {
            @Override
            public void onError(Throwable e) {
                // After onDestroyView the bound views are null, so a late reply makes no UI
                // changes.
                if (smartrefresh == null) {
                    return;
                }
                LogUtils.e(e.getMessage());
                // A failed refresh only stops the spinner and keeps the old list. A failed
                // load-more undoes its increment: if page 3 fails, pager goes back to 2 and the
                // next load-more asks for 3 again.
                if (pager == 1) {
                    smartrefresh.finishRefresh();
                } else {
                    pager--;
                    smartrefresh.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(VideoBean bean) {
                if (smartrefresh == null) {
                    return;
                }
                LogUtils.e(new Gson().toJson(bean));
                // Only code 200 counts as success; any other code is handled like a network error.
                if (bean.getCode()==200){
                    if (pager == 1) {
                        list.clear();
                        smartrefresh.finishRefresh();
                    } else {
                        smartrefresh.finishLoadMore();
                    }
                    // Appends in server order; with pager 2 these become items 11–20 of the grid.
                    list.addAll(bean.getResult().getContent());
                    adapter.notifyDataSetChanged();
                } else if (pager == 1) {
                    smartrefresh.finishRefresh();
                } else {
                    pager--;
                    smartrefresh.finishLoadMore();
                }
            }
        });
    }


}
