/*
 * Fragment created by WithdrawAdapter for its second page, using a no-argument factory and setting
 * only the layout it inflates.
 */
package com.welleren.shopping.ui.me.fragment;

import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseFragment;

public class WeixinFragment extends BaseFragment {

    public static WeixinFragment newInstance(){
        return new WeixinFragment();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_weixin;
    }
}
