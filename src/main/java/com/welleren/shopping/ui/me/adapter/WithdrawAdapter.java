/*
 * Pages the withdraw screens, one tab per title, with the title array fixing both the page count
 * and the labels.
 */
package com.welleren.shopping.ui.me.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welleren.shopping.ui.me.fragment.WeixinFragment;
import com.welleren.shopping.ui.me.fragment.YinghangFragment;
import com.welleren.shopping.ui.me.fragment.ZhifubaoFragment;

public class WithdrawAdapter extends FragmentPagerAdapter {

    private String[] mTitle;

    public WithdrawAdapter(FragmentManager fm, String[] title) {
        super(fm);
        mTitle = title;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 builds YinghangFragment, 1 builds WeixinFragment and every higher position
        // ZhifubaoFragment, so with four titles positions 2 and 3 would both show
        // ZhifubaoFragment.
        if(position==0){
            return YinghangFragment.newInstance();
        }else if(position==1){
            return WeixinFragment.newInstance();
        }else {
            return ZhifubaoFragment.newInstance();
        }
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
