/*
 * Verifies the phone by SMS code, then submits the bank card binding. initData reads the phone,
 * holder name, identity id, card number and both bank names from the intent, and shows the masked
 * phone. The get-code label starts a countdown on itself and asks the server to send a code. Next
 * requires a typed code and calls bindBankCard, which adds the user id from the saved login and
 * sends everything in one request. The server's result code decides whether the user goes on to
 * WithdrawActivity or back to MyBankcardActivity.
 */
package com.welleren.shopping.ui.me.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.Bean.BaseBean;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.Bean.RegisterCodeBean;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.shopping.ui.me.WithdrawActivity;
import com.welleren.utils.LogUtils;
import com.welleren.utils.SPUtils;
import com.welleren.utils.TimeUtils;
import com.welleren.utils.ToastUtil;
import com.welleren.utils.UIUtils;

/**
 * Describe 验证手机
 */
public class MessageTestActivity extends BaseActivity {


    TextView toolbarTitle;
    TextView rightTv;
    ImageView ivRight;
    Toolbar toolbar;
    TextView textPhone;
    EditText etCode;
    TextView tvGetCode;
    Button btnNext;
    /**
     * Filled once in initData and read by both network calls, so the intent must carry these
     * values before any click.
     */
    private String PHONE, USERNAME, IDENTITYID, BNAKCARDNUM, BANKENGLISHNAME;
    public LoginBean loginBean;
    private String BANKCHINESENAME;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_messagetest;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        PHONE = intent.getStringExtra("PHONE");
        USERNAME = intent.getStringExtra("USERNAME");
        IDENTITYID = intent.getStringExtra("IDENTITYID");
        BNAKCARDNUM = intent.getStringExtra("BNAKCARDNUM");
        BANKENGLISHNAME = intent.getStringExtra("BANKENGLISHNAME");
        // The extra key here is "BankChineseName", unlike the upper-case keys above, and a sender
        // must use exactly that spelling.
        BANKCHINESENAME = intent.getStringExtra("BankChineseName");
        // mask digits 3..6 of the phone number
        String replace1 = PHONE.substring(0, 3) + "****" + PHONE.substring(7);
        textPhone.setText("请输入手机" + replace1 + "收到的短信验证码");
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.setTitleBar(this, toolbar);
        UIUtils.toolBarListener(this, toolbar);
        toolbarTitle.setText("手机短信验证");
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // The countdown starts before the request and regardless of its outcome; a failed
                // send is only logged or shown as a toast.
                new TimeUtils(MessageTestActivity.this, tvGetCode, "获取验证码", 1).RunTimer();
                getCode();
                break;
            case R.id.btn_next:
                // Only emptiness is checked here; whether the code is correct is decided by the
                // server in bindBankCard.
                if (!TextUtils.isEmpty(etCode.getText().toString())) {
                    bindBankCard();
                } else {
                    ToastUtil.show(this, "请输入验证码");
                }
                break;
        }
    }

    private void bindBankCard() {
        String s = SPUtils.getData(MessageTestActivity.this, "userInfo");
        // loginBean comes from the login JSON saved under "userInfo", and the request below reads
        // its user id, so a saved login must exist.
        if (null != s && !TextUtils.isEmpty(s)) {
            loginBean = new Gson().fromJson(s, LoginBean.class);
        }
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://api.shopping.example:8080")
                .bingDingBankCard(BANKCHINESENAME, BNAKCARDNUM, etCode.getText().toString().trim(), BANKENGLISHNAME, IDENTITYID, PHONE, loginBean.getResult().getUserId() + "", USERNAME), new Callback<BaseBean>() {
            // Network failures are only logged; the user stays on this screen and can tap Next
            // again.
            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                LogUtils.e(new Gson().toJson(baseBean));
                // Any code other than 200 shows the server's description and returns to
                // MyBankcardActivity. FLAG_ACTIVITY_CLEAR_TOP removes the screens stacked above an
                // existing MyBankcardActivity, which reloads its list when resumed.
                if (baseBean.getCode() != 200) {
                    ToastUtil.show(MessageTestActivity.this, baseBean.getDescription());
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setClass(MessageTestActivity.this, MyBankcardActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.show(MessageTestActivity.this, "绑定成功");
                    Intent intent = new Intent();
                    // On success this screen finishes itself as WithdrawActivity opens; no stack
                    // flags are set on this path.
                    intent.setClass(MessageTestActivity.this, WithdrawActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    private void getCode() {
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://api.shopping.example:8080").sendVcode(PHONE, 16), new Callback<RegisterCodeBean>() {
            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onSuccess(RegisterCodeBean registerCodeBean) {
                LogUtils.e(new Gson().toJson(registerCodeBean));
                // A 200 response is silent; other codes show the server's description.
                if (registerCodeBean.getCode() != 200) {
                    ToastUtil.show(MessageTestActivity.this, registerCodeBean.getDescription());
                }
            }
        });
    }
}
