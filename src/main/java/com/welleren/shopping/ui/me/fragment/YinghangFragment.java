/*
 * Fragment created by WithdrawAdapter for its first page, using a no-argument factory and setting
 * only the layout it inflates.
 */
package com.welleren.shopping.ui.me.fragment;

import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseFragment;

public class YinghangFragment extends BaseFragment {

    public static YinghangFragment newInstance(){
        return new YinghangFragment();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_yinhangka;
    }
}
