/*
 * Fragment created by WithdrawAdapter for its third and any later page, using a no-argument
 * factory and setting only its layout.
 */
package com.welleren.shopping.ui.me.fragment;

import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseFragment;

public class ZhifubaoFragment extends BaseFragment {

    public static ZhifubaoFragment newInstance(){
        return new ZhifubaoFragment();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_zhifubao;
    }
}
