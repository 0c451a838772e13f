/*
 * Shows the signed-in user's nickname, user ID and grade name, read once in initView from the
 * login data held by App. Nothing is fetched or refreshed later. The login bean, its result and
 * its user are used with no null check, so this screen needs a logged-in user before it opens.
 */
package com.welleren.shopping.ui.me;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.App;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.utils.UIUtils;

/**
 * 授权证书：显示当前用户的昵称、ID 和授权等级
 */
public class AuthorizationcertificateActivity extends BaseActivity {

    TextView toolbarTitle;
    Toolbar toolbar;
    TextView textName;
    TextView textId;
    TextView textGrade;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_authorizationcertificate;
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.setTitleBar(this, toolbar);
        UIUtils.toolBarListener(this, toolbar);
        toolbarTitle.setText("授权证书");
        LoginBean loginBean = App.getInstance().getLoginBean();
        textName.setText("授权人：" + loginBean.getResult().getUser().getNickName());
        // The ID comes from the result's userId, not from the nested user object that the name and
        // grade lines read.
        textId.setText("ID: " + loginBean.getResult().getUserId());
        textGrade.setText("授权等级：" + loginBean.getResult().getUser().getGradeName());
    }
}
