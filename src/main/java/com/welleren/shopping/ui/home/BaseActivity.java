/*
 * Base screen that leaves only the layout id to subclasses, with optional hooks for data and view
 * setup.
 */
package com.welleren.shopping.ui.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;

/**
 * Activity基类：设置布局、绑定控件、沉浸式状态栏，然后先 initData 再 initView
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        // Must follow setContentView, or ButterKnife would find none of the required views.
        ButterKnife.bind(this);
        initImmersionBar();
        // Data setup runs before view setup here, which is the reverse of BaseFragment.
        initData();
        initView();
    }

    /**
     * 布局id
     */
    protected abstract int setLayoutId();

    protected void initView() {

    }

    protected void initData() {

    }

    /**
     * 沉浸式状态栏（标题栏为白色，状态栏用深色字体），子类可再设置 titleBar
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }
}
