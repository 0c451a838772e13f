/*
 * Shows a fixed message-detail screen. BaseActivity gets the layout id from setLayoutId, and
 * onCreate binds the views through ButterKnife. initView then adjusts the toolbar for the status
 * bar with ImmersionBar, hands it to UIUtils.toolBarListener and sets a constant title; initData
 * adds nothing of its own.
 */
package com.welleren.shopping.ui.home.activity.message;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.utils.UIUtils;

public class MessageDetailActivity extends BaseActivity {

    TextView rightTv;
    TextView toolbarTitle;
    Toolbar toolbar;
    @Override
    protected void initData() {
        super.initData();
    }
    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.setTitleBar(this, toolbar);
        UIUtils.toolBarListener(this, toolbar);
        toolbarTitle.setText("消息详情");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // Fills toolbarTitle, rightTv and toolbar from the inflated layout; until this runs those
       // fields are null.
       ButterKnife.bind(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_messagedetail;
    }


}
