/*
 * Puts an ExtensionFragment on a screen of its own under a toolbar, adding the fragment into the
 * fl_content container during initView.
 */
package com.welleren.shopping.ui.me;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.shopping.ui.home.fragment.ExtensionFragment;
import com.welleren.utils.UIUtils;

/**
 * 推广图文：单独打开首页"推广"页（邀请二维码海报）
 */
public class ExtensionActivity extends BaseActivity {

    TextView toolbarTitle;
    Toolbar toolbar;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_extension;
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.setTitleBar(this, toolbar);
        UIUtils.toolBarListener(this, toolbar);
        toolbarTitle.setText("推广图文");
        // commit only schedules the transaction, so the fragment is attached after initView
        // returns rather than during it.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new ExtensionFragment()).commit();
    }
}
