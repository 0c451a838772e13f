/*
 * Shows the order-details screen. It gives the base activity its layout and binds three toolbar
 * views. In initView it fits the toolbar under the status bar, hooks up toolbar navigation through
 * the shared helper and sets the title. initData only defers to the base class.
 */
package com.welleren.shopping.ui.home.activity.mall;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.utils.UIUtils;

public class OrderDetailActivity extends BaseActivity{


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_orderdetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate, so the views are looked up after the base class's own
        // setup has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.setTitleBar(this, toolbar);
        UIUtils.toolBarListener(this,toolbar);
        toolbarTitle.setText("订单详情");
    }

    @Override
    protected void initData() {
        super.initData();
    }

}
