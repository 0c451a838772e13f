/*
 * Collects a bank card number and hands it on to TestBankActivity. The caller sets BINDSTATE.
 * MyBankcardActivity passes 0 along with the holder name and identity id of an existing card, or
 * passes 1 when no card exists yet. With 0, the masked holder name is shown in the top row and
 * both values are forwarded. Otherwise that row is hidden. The Next button checks the number
 * before anything is passed on.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.utils.ToastUtil;
import com.welleren.utils.UIUtils;

/**
 * Describe 绑定银行
 */
public class AddBankCardActivity extends BaseActivity {


    TextView toolbarTitle;
    TextView rightTv;
    ImageView ivRight;
    Toolbar toolbar;
    TextView textUsername;
    LinearLayout linearTop;
    EditText edtCardnum;
    Button btnNext;
    /**
     * Stays -1 when the extra is absent, so neither the 0 branch in initData nor the one in
     * onViewClicked runs.
     */
    private int BINDSTATE = -1;
    private String USERNAME;
    private String IDENTITYID;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_addbankcard;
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
        BINDSTATE = intent.getIntExtra("BINDSTATE", -1);
        // This branch needs a non-empty USERNAME extra, because substring(0, 1) reads one
        // character; a name "Abc" is shown as "A****".
        if (BINDSTATE == 0) {
            USERNAME = intent.getStringExtra("USERNAME");
            IDENTITYID = intent.getStringExtra("IDENTITYID");
            // keep the first character, mask the rest
            String replace = USERNAME.substring(0, 1) + "****";
            textUsername.setText(replace);
            linearTop.setVisibility(View.VISIBLE);
        } else {
            linearTop.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.setTitleBar(this, toolbar);
        UIUtils.toolBarListener(this, toolbar);
        toolbarTitle.setText("添加银行卡");
    }

    public void onViewClicked() {
        if (!TextUtils.isEmpty(edtCardnum.getText().toString().trim())) {
            // Only 16 or 19 characters pass after trimming; an 18-character entry, for example,
            // shows the error toast and nothing is started.
            if (edtCardnum.getText().toString().trim().length() != 19 && edtCardnum.getText().toString().trim().length() != 16) {
                ToastUtil.show(AddBankCardActivity.this, "请填写正确的银行卡号");
                return;
            } else {
                Intent intent = new Intent();
                // Name and identity id are forwarded only in the same case where initData received
                // them.
                if (BINDSTATE == 0) {
                    intent.putExtra("USERNAME", USERNAME);
                    intent.putExtra("IDENTITYID", IDENTITYID);
                }
                intent.putExtra("BNAKCARDNUM", edtCardnum.getText().toString());
                intent.putExtra("BINDSTATE", BINDSTATE);
                intent.setClass(AddBankCardActivity.this, TestBankActivity.class);
                startActivity(intent);
            }
        } else {
            ToastUtil.show(AddBankCardActivity.this, "请填写银行卡号");
        }
    }
}
