/*
 * Confirmation screen after a transfer: it shows the amount from the "price" extra and the
 * receiving account from the "id" extra, and its button closes it.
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
 * 转账成功：extra "price" 金额，"id" 转入的账号
 */
public class TransferAccount_in_SucessfulActivity extends BaseActivity {

    TextView toolbarTitle;
    Toolbar toolbar;
    TextView textPrice;
    TextView textTarget;
    Button btnFinish;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_transfer_in_sucessful;
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.setTitleBar(this, toolbar);
        UIUtils.toolBarListener(this, toolbar);
        toolbarTitle.setText("转账成功");
        // Both extras are read as strings; a missing or non-string extra gives null, and the label
        // then ends in "null".
        textPrice.setText("转账金额：" + getIntent().getStringExtra("price"));
        textTarget.setText("转入账号：" + getIntent().getStringExtra("id"));
    }

    /**
     * Any bound click just closes the screen; the view is not inspected.
     */
    public void onViewClicked(View view) {
        finish();
    }
}
