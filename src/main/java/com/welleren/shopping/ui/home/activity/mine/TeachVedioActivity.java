/*
 * Discovery screen with two tabs, "my videos" and "teaching videos", shown through a ViewPager.
 * The right-hand toolbar text opens the video upload screen.
 */
package com.welleren.shopping.ui.home.activity.mine;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.shopping.ui.home.activity.mine.fragment.MyVideoFragment;
import com.welleren.shopping.ui.home.activity.mine.fragment.TeachVideoFragment;
import com.welleren.shopping.ui.me.UploadVideoActivity;
import com.welleren.utils.UIUtils;

/**
 * 发现：我的视频、教学视频两个页签，右上角上传视频
 */
public class TeachVedioActivity extends BaseActivity {

    TextView toolbarTitle;
    TextView rightTv;
    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;

    /**
     * The tab labels drive both the page count and the tab titles, so adding a label also adds a
     * page.
     */
    private String[] mTabName = {"我的视频", "教学视频"};

    @Override
    protected int setLayoutId() {
        return R.layout.activity_teach_vedio;
    }

    @Override
    protected void initView() {
        super.initView();
        // Lets ImmersionBar fit the toolbar under the immersive status bar that BaseActivity set
        // up.
        ImmersionBar.setTitleBar(this, toolbar);
        UIUtils.toolBarListener(this, toolbar);
        toolbarTitle.setText("发现");
        rightTv.setText("上传视频");
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 gets MyVideoFragment, and every other position gets
                // TeachVideoFragment. FragmentPagerAdapter calls this only when no fragment exists
                // yet for that position.
                if (position == 0) {
                    return new MyVideoFragment();
                }
                return new TeachVideoFragment();
            }

            @Override
            public int getCount() {
                // Returns 2 with the current labels.
                return mTabName.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTabName[position];
            }
        });
        // Builds one tab for each adapter page and takes each tab's text from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    public void onViewClicked(View view) {
        // Ignores which view was clicked and opens the upload screen every time.
        startActivity(new Intent(this, UploadVideoActivity.class));
    }
}
