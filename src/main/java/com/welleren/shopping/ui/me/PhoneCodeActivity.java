/*
 * Lets the logged-in user set a payment password. It shows the account's phone number, requests an
 * SMS code for that number, checks the code and both password entries locally, then sends them to
 * the server. On success it fetches the user again, saves the refreshed login data under
 * "userInfo" and closes. The cached login data read in initView is the only source of the phone
 * number and user id for all three requests, so initView must run before any click is handled.
 */
package com.welleren.shopping.ui.me;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.App;
import com.welleren.shopping.Bean.GetUserBean;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.Bean.RegisterCodeBean;
import com.welleren.shopping.Bean.ResulBaseBean;
import com.welleren.shopping.Constants;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.utils.LogUtils;
import com.welleren.utils.MD5Util;
import com.welleren.utils.SPUtils;
import com.welleren.utils.TimeUtils;
import com.welleren.utils.ToastUtil;
import com.welleren.utils.UIUtils;

/**
 * 设置支付密码：短信验证码 + 两次输入的6位密码
 */
public class PhoneCodeActivity extends BaseActivity {

    TextView toolbarTitle;
    Toolbar toolbar;
    TextView textPhone;
    EditText etCode;
    TextView tvGetCode;
    EditText etPassword;
    EditText etPasswordAgain;
    Button btnSure;
    private LoginBean loginBean;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_phone_code;
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.setTitleBar(this, toolbar);
        UIUtils.toolBarListener(this, toolbar);
        toolbarTitle.setText("设置支付密码");
        // Assumes a user is logged in; getResult and getUser are dereferenced without checks here
        // and in every request below.
        loginBean = App.getInstance().getLoginBean();
        textPhone.setText("手机号：" + loginBean.getResult().getUser().getIphone());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // The countdown on the get-code text starts before the request is sent, so it runs
                // even if sending fails.
                new TimeUtils(PhoneCodeActivity.this, tvGetCode, "获取验证码", 1).RunTimer();
                getCode();
                break;
            case R.id.btn_sure:
                // Both password entries are trimmed, so spaces around six digits still pass the
                // length and match checks.
                String password = etPassword.getText().toString().trim();
                // Checks run in this order and stop at the first failure: empty code, then length,
                // then mismatch. Example: code "1234" with password "12345" gives the six-digit
                // prompt; passwords "123456" and "123457" give the mismatch prompt.
                if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    ToastUtil.show(this, "请输入验证码");
                } else if (password.length() != 6) {
                    ToastUtil.show(this, "请输入6位支付密码");
                } else if (!password.equals(etPasswordAgain.getText().toString().trim())) {
                    ToastUtil.show(this, "两次输入的密码不一致");
                } else {
                    setPayPwd(password);
                }
                break;
        }
    }

    private void getCode() {
        RetrofitUtils.execute(RetrofitUtils.newIntance(Constants.URL.baseUrl)
                .sendVcode(loginBean.getResult().getUser().getIphone(), 8), new Callback<RegisterCodeBean>() {
            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onSuccess(RegisterCodeBean registerCodeBean) {
                // Only a non-200 code shows a message; success is silent because the countdown
                // already gives feedback.
                if (registerCodeBean.getCode() != 200) {
                    ToastUtil.show(PhoneCodeActivity.this, registerCodeBean.getDescription());
                }
            }
        });
    }

    private void setPayPwd(String password) {
        RetrofitUtils.execute(RetrofitUtils.newIntance(Constants.URL.baseUrl)
                .setPayPwd(loginBean.getResult().getUser().getIphone(), MD5Util.md5Decode32(password),
                        etCode.getText().toString().trim(), loginBean.getResult().getUserId() + ""), new Callback<ResulBaseBean>() {
            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onSuccess(ResulBaseBean resulBaseBean) {
                // On 200 the user data is reloaded before the screen closes. Any other code shows
                // the server's description and keeps the screen open for another try.
                if (resulBaseBean.getCode() == 200) {
                    ToastUtil.show(PhoneCodeActivity.this, "设置成功");
                    refreshUser();
                } else {
                    ToastUtil.show(PhoneCodeActivity.this, resulBaseBean.getDescription());
                }
            }
        });
    }

    /**
     * 余额支付和转账从 "userInfo" 里判断是否有支付密码，所以设置后重新取用户信息写回
     */
    private void refreshUser() {
        RetrofitUtils.execute(RetrofitUtils.newIntance(Constants.URL.baseUrl)
                .findByUser(loginBean.getResult().getUserId() + ""), new Callback<GetUserBean>() {
            // Even when the reload fails the screen closes, since the password was already set;
            // the saved "userInfo" then keeps the old user data.
            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
                finish();
            }

            @Override
            public void onSuccess(GetUserBean data) {
                // A 200 with no result is treated like a failure: nothing is written, but the
                // screen still closes.
                if (data.getCode() == 200 && data.getResult() != null) {
                    loginBean.getResult().setUser(data.getResult());
                    // The whole login data, with the new user swapped in, is serialized with Gson
                    // and replaces the stored entry.
                    SPUtils.setData(PhoneCodeActivity.this, "userInfo", new Gson().toJson(loginBean));
                }
                finish();
            }
        });
    }
}
