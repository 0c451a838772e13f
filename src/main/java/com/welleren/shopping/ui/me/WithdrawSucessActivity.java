/*
 * Confirmation screen after a withdrawal: it shows the amount from the "price" extra and the
 * destination from the "name" extra, and its button closes it.
 */
package com.welleren.shopping.ui.me;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.utils.UIUtils;

/**
 * 提现成功：extra "price" 金额，"name" 提现到的银行（或微信、支付宝）
 */
public class WithdrawSucessActivity extends BaseActivity {

    TextView toolbarTitle;
    Toolbar toolbar;
    TextView textPrice;
    TextView textTarget;
    Button btnFinish;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_withdraw_sucess;
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.setTitleBar(this, toolbar);
        UIUtils.toolBarListener(this, toolbar);
        toolbarTitle.setText("提现成功");
        // Both values are shown as passed, without formatting; getStringExtra yields null for a
        // missing extra, so the label would end in "null".
        textPrice.setText("提现金额：" + getIntent().getStringExtra("price"));
        textTarget.setText("提现到：" + getIntent().getStringExtra("name"));
    }

    /**
     * The clicked view is ignored; every bound click finishes the screen.
     */
    public void onViewClicked(View view) {
        finish();
    }
}
