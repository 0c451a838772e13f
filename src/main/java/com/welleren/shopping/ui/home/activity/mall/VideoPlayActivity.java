/*
 * Plays one video passed in by the launching intent and lets the user share it. initData reads the
 * Serializable extra "video", passes its video URL to the JzvdStd player and shows its text. The
 * download button and the right toolbar icon both open a share dialog with a link built from the
 * video id. Playback is released whenever the activity pauses, and the back button first gives the
 * player a chance to handle the press before the screen closes.
 */
package com.welleren.shopping.ui.home.activity.mall;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.Bean.VideoBean;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.shopping.view.SharePopDialog;
import com.welleren.utils.UIUtils;

public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.myJzvdStd)
    JzvdStd myJzvdStd;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bt_download)
    Button btDownload;
    @BindView(R.id.tv_content)
    TextView tv_content;

    private VideoBean.ResultBean.ContentBean contentBean;

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.setTitleBar(this, toolbar);
        UIUtils.toolBarListener(this, toolbar);
        toolbarTitle.setText("视频");
    }

    @Override
    protected void initData() {
        super.initData();
        contentBean = (VideoBean.ResultBean.ContentBean) getIntent().getSerializableExtra("video");
        // The "video" extra must be present, because contentBean is used here without a null check
        // and the share action reads its id later.
        myJzvdStd.setUp(contentBean.getVideo(), "");
        tv_content.setText(contentBean.getContext());

    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing all players on pause stops playback as soon as another screen comes to the
        // front or the app goes to the background.
        myJzvdStd.releaseAllVideos();

    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player handled the press itself, and in that case the
        // activity stays open.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.bt_download, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_download:
            // Both ids fall through to the same case, so the download button and the right icon
            // open the same share dialog.
            case R.id.iv_right:
                // The share link ends with the video id of the item passed in, so contentBean must
                // already be set by initData before any click.
                new SharePopDialog("你的朋友在示例应用分享了视频", "http://www.shop.example//meiyeSale/videoDetail.html?videoId=" + contentBean.getVideoId(), "快来看看吧！").showDialog(this);
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_video_play;
    }
}
