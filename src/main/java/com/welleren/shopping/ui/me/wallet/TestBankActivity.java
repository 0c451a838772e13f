/*
 * Checks a bank card before SMS verification. initData reads the card number and bind state from
 * the intent, shows or hides the name and ID fields, and asks the server which bank issued the
 * card. onViewClicked then validates the form and opens MessageTestActivity with every collected
 * value. The bank names set by getBankName are shared state that onViewClicked relies on, so the
 * next step stays blocked until that lookup succeeds.
 */
package com.welleren.shopping.ui.me.wallet;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.App;
import com.welleren.shopping.Bean.BankNameBean;
import com.welleren.shopping.Constants;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.utils.AppUtils;
import com.welleren.utils.LogUtils;
import com.welleren.utils.ToastUtil;
import com.welleren.utils.UIUtils;

/**
 * Describe 核对银行卡：按卡号查所属银行，第一次绑卡时填写持卡人姓名和身份证号，再去短信验证
 */
public class TestBankActivity extends BaseActivity {

    TextView toolbarTitle;
    Toolbar toolbar;
    TextView textCardnum;
    TextView textBankname;
    LinearLayout linearUserinfo;
    EditText edtUsername;
    EditText edtIdcard;
    Button btnNext;
    private int BINDSTATE = -1;
    private String USERNAME, IDENTITYID, BNAKCARDNUM, BANKENGLISHNAME, BANKCHINESENAME;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_testbank;
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        BINDSTATE = intent.getIntExtra("BINDSTATE", -1);
        BNAKCARDNUM = intent.getStringExtra("BNAKCARDNUM");
        textCardnum.setText(BNAKCARDNUM);
        // Only state 0, not the -1 default, counts as having holder details already; then the name
        // and ID come from the intent and the entry block is hidden, otherwise they stay null
        // until onViewClicked reads the inputs.
        if (BINDSTATE == 0) {
            USERNAME = intent.getStringExtra("USERNAME");
            IDENTITYID = intent.getStringExtra("IDENTITYID");
            linearUserinfo.setVisibility(View.GONE);
        } else {
            linearUserinfo.setVisibility(View.VISIBLE);
        }
        getBankName();
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.setTitleBar(this, toolbar);
        UIUtils.toolBarListener(this, toolbar);
        toolbarTitle.setText("核对银行卡");
    }

    private void getBankName() {
        // The call is asynchronous, so the bank names stay unset until onSuccess; a failed call
        // only logs and leaves them null.
        RetrofitUtils.execute(RetrofitUtils.newIntance(Constants.URL.baseUrl).getBankName(BNAKCARDNUM), new Callback<BankNameBean>() {
            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onSuccess(BankNameBean bean) {
                if (bean.getCode() == 200) {
                    BANKCHINESENAME = bean.getResult().getBankName();
                    BANKENGLISHNAME = bean.getResult().getEnglishName();
                    textBankname.setText(BANKCHINESENAME);
                } else {
                    ToastUtil.show(TestBankActivity.this, bean.getDescription());
                }
            }
        });
    }

    public void onViewClicked(View view) {
        // An empty English name means the lookup has not succeeded, whether it failed, got a
        // non-200 code or is still pending, so the card number is treated as wrong.
        if (TextUtils.isEmpty(BANKENGLISHNAME)) {
            ToastUtil.show(this, "请填写正确的银行卡号");
            return;
        }
        // Checks run in order: name present, ID present, then ID format through
        // AppUtils.isIDcardNO, stopping at the first failure with its own toast.
        if (BINDSTATE != 0) {
            USERNAME = edtUsername.getText().toString().trim();
            IDENTITYID = edtIdcard.getText().toString().trim();
            if (TextUtils.isEmpty(USERNAME)) {
                ToastUtil.show(this, "请填写姓名");
                return;
            } else if (TextUtils.isEmpty(IDENTITYID)) {
                ToastUtil.show(this, "请填写身份证号");
                return;
            } else if (!AppUtils.isIDcardNO(IDENTITYID)) {
                ToastUtil.show(this, "请填写正确身份证号");
                return;
            }
        }
        // The phone number comes from the logged-in user; the Chinese bank name goes under key
        // BankChineseName, unlike the upper-case style of the other keys.
        Intent intent = new Intent(this, MessageTestActivity.class);
        intent.putExtra("PHONE", App.getInstance().getLoginBean().getResult().getUser().getIphone());
        intent.putExtra("USERNAME", USERNAME);
        intent.putExtra("IDENTITYID", IDENTITYID);
        intent.putExtra("BNAKCARDNUM", BNAKCARDNUM);
        intent.putExtra("BANKENGLISHNAME", BANKENGLISHNAME);
        intent.putExtra("BankChineseName", BANKCHINESENAME);
        startActivity(intent);
    }
}
