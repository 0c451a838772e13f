/*
 * Takes a phone number and password, checks both locally, and sends them to the login endpoint.
 * Only a response with code 200 moves on to the home screen; every other outcome keeps the user on
 * this screen with a message. Each tap of the login button that passes the checks starts a new
 * request.
 */
package com.welleren.shopping.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.Constants;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.shopping.ui.home.HomeActivity;
import com.welleren.utils.LogUtils;
import com.welleren.utils.SPUtils;
import com.welleren.utils.ToastUtil;
import com.welleren.utils.UIUtils;

/**
 * 登录：成功后把 LoginBean 存到 "userInfo"，回到首页（login=true 刷新首页）
 */
public class LoginActivity extends BaseActivity {

    TextView toolbarTitle;
    Toolbar toolbar;
    EditText etPhone;
    EditText etPassword;
    Button btnLogin;

    /**
     * Static entry point so another screen can open login from any activity; the intent carries no
     * extras.
     */
    public static void startActivityForLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.setTitleBar(this, toolbar);
        UIUtils.toolBarListener(this, toolbar);
        toolbarTitle.setText("登录");
    }

    public void onViewClicked(View view) {
        // Both values are trimmed, so input of only spaces counts as empty. The phone check runs
        // first, so when both are empty only the phone prompt shows.
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(this, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(this, "请输入密码");
            return;
        }
        RetrofitUtils.execute(RetrofitUtils.newIntance(Constants.URL.baseUrl).login(phone, password), new Callback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean loginBean) {
                if (loginBean.getCode() == 200) {
                    // The user info is saved before the home screen starts, so it is already
                    // stored when that screen starts. finish() then removes login from the back
                    // stack.
                    SPUtils.setData(LoginActivity.this, "userInfo", new Gson().toJson(loginBean));
                    Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                    intent.putExtra("login", true);
                    startActivity(intent);
                    finish();
                } else {
                    // Any code other than 200 keeps the user here and shows the server's
                    // description.
                    ToastUtil.show(LoginActivity.this, loginBean.getDescription());
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
                ToastUtil.show(LoginActivity.this, "请检测网络");
            }
        });
    }
}
