/*
 * Supplies the pages of a tabbed pager, one order-list fragment per page, with page titles taken
 * from the array passed in. The page count is the length of that array, not the number of fragment
 * classes.
 */
package com.welleren.shopping.ui.order.adpter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welleren.shopping.ui.order.fragment.OrderFragment;
import com.welleren.shopping.ui.order.fragment.OrderFragment1;
import com.welleren.shopping.ui.order.fragment.OrderFragment2;
import com.welleren.shopping.ui.order.fragment.OrderFragment3;
import com.welleren.shopping.ui.order.fragment.OrderFragment4;

public class OrderAdapter extends FragmentPagerAdapter {
    private String[] mTitle;

    public OrderAdapter(FragmentManager fm, String[] title) {
        super(fm);
        mTitle = title;
    }

    @Override
        public Fragment getItem(int i) {
            if(i==0){
                return OrderFragment.newInstance();
            } else if(i==1){
                    return OrderFragment1.newInstance();
            }else if(i==2){
                return OrderFragment2.newInstance();
            }else if(i==3){
                return  OrderFragment3.newInstance();
            }else if(i==4){
                return  OrderFragment4.newInstance();
            }
            return OrderFragment.newInstance();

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
