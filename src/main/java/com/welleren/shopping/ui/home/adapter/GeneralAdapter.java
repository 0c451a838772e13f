/*
 * Supplies home-tab pages from a list the caller provides: page i is mList.get(i) and the page
 * count is the list's size. The list is held rather than copied, so changes the caller makes show
 * up here.
 */
package com.welleren.shopping.ui.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首页各标签页的Fragment适配器
 */
public class GeneralAdapter extends FragmentPagerAdapter {

    private List<Fragment> mList;

    public GeneralAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
