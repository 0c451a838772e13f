/*
 * Supplies a fragment that only inflates fragment_wallet and has no behaviour of its own;
 * newInstance is a plain constructor call.
 */
package com.welleren.shopping.ui.me.fragment;

import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseFragment;

/**
 * WalletAdapter 每一页都返回它，不分页签，所以只是一个空白页（钱包记录见 WalletAll/Get/PayFragment）
 */
public class WalletFragment extends BaseFragment {

    public static WalletFragment newInstance(){
        return new WalletFragment();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_wallet;
    }
}
