/*
 * Pages wallet screens in a ViewPager, one tab per title string; every position gets a new
 * WalletFragment, and the title array alone decides the page count and each tab label.
 */
package com.welleren.shopping.ui.me.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welleren.shopping.ui.me.fragment.WalletFragment;

public class WalletAdapter extends FragmentPagerAdapter {

    private String[] mTitle;

    public WalletAdapter(FragmentManager fm, String[] title) {
        super(fm);
        mTitle = title;
    }

    @Override
    public Fragment getItem(int position) {
        return WalletFragment.newInstance();
    }

    @Override
    public int getCount() {
        return mTitle.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitle[position];
    }
}
