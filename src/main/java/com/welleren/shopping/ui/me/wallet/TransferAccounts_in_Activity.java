/*
 * Lets a logged-in user send money to another account. Typing a target id looks that user up on
 * the server and fills the name field with their nickname. Tapping transfer checks that a pay
 * password exists, then that the id, amount and name are filled, and opens a verification-code
 * dialog. The code from that dialog (or from the popup in ShowVerCodeView) is kept in vercode and
 * opens a pay-password popup; finishing that entry stores password and calls getTransfer.
 * getTransfer sends the MD5 of the password with the amount, ids, code and name, and on code 200
 * opens the success screen, so vercode and password must both be set before it runs.
 */
package com.welleren.shopping.ui.me.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.Bean.GetUserBean;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.Bean.RegisterCodeBean;
import com.welleren.shopping.Bean.ResulBaseBean;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.shopping.ui.me.PhoneCodeActivity;
import com.welleren.shopping.ui.me.TransferAccount_in_SucessfulActivity;
import com.welleren.shopping.view.PswInputView;
import com.welleren.shopping.view.VercodeDialog_DialogFragment;
import com.welleren.utils.LogUtils;
import com.welleren.utils.MD5Util;
import com.welleren.utils.SPUtils;
import com.welleren.utils.TimeUtils;
import com.welleren.utils.ToastUtil;
import com.welleren.utils.UIUtils;

/**
 * 内部转账
 */

public class TransferAccounts_in_Activity extends BaseActivity implements VercodeDialog_DialogFragment.DialogListener, VercodeDialog_DialogFragment.DialogListener2 {

    /**
     * The view fields are filled by the generated view binding when ButterKnife.bind runs in
     * onCreate, and set back to null by its unbind.
     */
    TextView toolbarTitle;
    TextView rightTv;
    Toolbar toolbar;
    EditText edtId;
    EditText edtNum;
    Button btnTransfer;
    ImageView ivRight;
    EditText edtName;
    /**
     * Set by onComplete or by the verify tap in SetVerCodeView; read only by getTransfer.
     */
    private String vercode;
    /**
     * Raw pay password from the password input; it is hashed in getTransfer before it is sent.
     */
    private String password;
    /**
     * Parsed from the saved "userInfo" JSON in initData; stays null when nothing is saved.
     */
    private LoginBean loginBean;
    CustomPopWindow payInPutView;
    CustomPopWindow vercodeView;
    /**
     * Replaced on each lookup that returns code 200 with a non-null result; until then it is an
     * empty instance.
     */
    GetUserBean getUserBean = new GetUserBean();
    VercodeDialog_DialogFragment vercodeDialog_dialogFragment;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_transfer_in;
    }

    @Override
    protected void initData() {
        super.initData();
        String str = SPUtils.getData(this, "userInfo");
        if (str != null && !TextUtils.isEmpty(str)) {
            loginBean = new Gson().fromJson(str, LoginBean.class);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.setTitleBar(this, toolbar);
        UIUtils.toolBarListener(this, toolbar);
        vercodeDialog_dialogFragment=new VercodeDialog_DialogFragment();
        toolbarTitle.setText("内部转账");
        // Each change to the id text starts a lookup, so typing "123" sends three requests for
        // "1", "12" and "123".
        edtId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(edtId.getText().toString())) {
                    getData(edtId.getText().toString());
                } else {
                    edtName.setText("");
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Called from the binding's debounced click listener. The pay-password check comes first:
     * without one the user is sent to PhoneCodeActivity and this screen closes. Then id, amount
     * and name are checked in that order, and only the first empty field gets a toast. Only
     * emptiness after trimming is checked.
     */
    public void onViewClicked() {
        if (TextUtils.isEmpty(loginBean.getResult().getUser().getPayPassword())) {
            startActivity(new Intent(this, PhoneCodeActivity.class));
            finish();
        } else {
            if (!TextUtils.isEmpty(edtId.getText().toString().trim())) {
                if (!TextUtils.isEmpty(edtNum.getText().toString().trim())) {
                    if (!TextUtils.isEmpty(edtName.getText().toString().trim())){
                        // This activity implements the dialog's listener interfaces, and its
                        // result comes back through onComplete or onComplete2.
                        vercodeDialog_dialogFragment.show(getSupportFragmentManager(),"dismiss");
                    }else {
                        ToastUtil.show(TransferAccounts_in_Activity.this, "请输入姓名");
                    }

                } else {
                    ToastUtil.show(TransferAccounts_in_Activity.this, "请输入金额");
                }
            } else {
                ToastUtil.show(TransferAccounts_in_Activity.this, "请填写转账账号");
            }
        }
    }

    /**
     * 输入验证码弹窗
     */
    private void ShowVerCodeView() {
        // The popup dims the window to 0.7 alpha while open, and its dismiss listener restores
        // 1.0.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_vercode, null);
        SetVerCodeView(view);
        vercodeView = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .setOutsideTouchable(true)
                .setOnDissmissListener(() -> {
                    UIUtils.backgroundAlpha(1.0f, TransferAccounts_in_Activity.this);
                })
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getWindow().getDecorView(),
                        Gravity.CENTER, 0, 0);
        UIUtils.backgroundAlpha(0.7f, this);
    }

    private void SetVerCodeView(View view) {
        TextView textPhone = view.findViewById(R.id.text_phone);
        EditText edtVercode = view.findViewById(R.id.edt_vercode);
        Button btnClose = view.findViewById(R.id.btn_close);
        TextView textYanzheng = view.findViewById(R.id.text_yanzheng);
        TextView textVercode = view.findViewById(R.id.text_vercode);
        btnClose.setOnClickListener(view1 -> {
            vercodeView.dissmiss();
        });
        textVercode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The countdown runs on the get-code label while the SMS request is sent.
                TimeUtils tu = new TimeUtils(TransferAccounts_in_Activity.this,textVercode,"获取验证码",1);
                tu.RunTimer();
                //请求interface数据
                getVerCode();
            }
        });

        // The prompt names the phone number saved in loginBean, which must be non-null here.
        textPhone.setText("请输入手机"+loginBean.getResult().getUser().getIphone()+"收到的短信验证码");
        textYanzheng.setOnClickListener(view12 -> {
            // The pay popup opens before the code is stored and this popup closes. The emptiness
            // check uses the trimmed text, but the untrimmed text is what gets stored.
            if (!TextUtils.isEmpty(edtVercode.getText().toString().trim())) {
                ShowPayPopView();
                vercode = edtVercode.getText().toString();
                vercodeView.dissmiss();
            } else {
                ToastUtil.show(TransferAccounts_in_Activity.this, "请填写验证码");
            }
        });
    }
    private void getVerCode(){
        // Asks the server to text a code to the saved phone number. Errors are only logged; any
        // reply code other than 200 shows the server's description.
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shopping.example:8080").sendVcode(loginBean.getResult().getUser().getIphone(),64), new Callback<RegisterCodeBean>() {
            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onSuccess(RegisterCodeBean registerCodeBean) {
                LogUtils.e(new Gson().toJson(registerCodeBean));
                if (registerCodeBean.getCode()!=200){
                    ToastUtil.show(TransferAccounts_in_Activity.this,registerCodeBean.getDescription());
                }
            }
        });

    }

    /**
     * 输入交易密码弹窗
     */
    private void ShowPayPopView() {
        // Uses the same 0.7 dimming and 1.0 restore as the verification popup.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_payinput, null);
        SetEditView(view);
        payInPutView = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .setOutsideTouchable(true)
                .setOnDissmissListener(() -> {
                    UIUtils.backgroundAlpha(1.0f, TransferAccounts_in_Activity.this);
                })
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(getWindow().getDecorView(),
                        Gravity.CENTER, 0, 0);
        UIUtils.backgroundAlpha(0.7f, this);
    }

    private void SetEditView(View view) {
        Button btnClose = view.findViewById(R.id.btn_close);
        TextView textMoney = view.findViewById(R.id.text_money);
        PswInputView pswInput = view.findViewById(R.id.psw_input);
        // The popup shows the trimmed amount text as typed, with no formatting.
        textMoney.setText(edtNum.getText().toString().trim());

        btnClose.setOnClickListener(view1 -> {
            payInPutView.dissmiss();
        });
        pswInput.setInputCallBack(new PswInputView.InputCallBack() {
            @Override
            public void onInputFinish(final String s) {
                // The posted task runs 500 ms after the last digit. It always closes the popup,
                // and only a non-empty password is stored and starts the transfer.
                pswInput.postDelayed(() -> {
                    payInPutView.dissmiss();
                    if (!TextUtils.isEmpty(s)) {
                        password = s;//支付密码
                        // 内部转账接口
                        getTransfer();
                    }
                }, 500);
            }
        });
    }

    /**
     * Looks up the account for the typed id. On code 200 with a result it keeps the bean and shows
     * the nickname; any other reply clears the name. Errors leave the name as it was.
     */
    private void getData(String keyword) {
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shopping.example:8080").findByUser(keyword), new Callback<GetUserBean>() {
            @Override
            public void onSuccess(GetUserBean getUserBean) {
                LogUtils.e(new Gson().toJson(getUserBean));
                if (getUserBean.getCode() == 200) {
                    if (getUserBean.getResult() != null) {
                        TransferAccounts_in_Activity.this.getUserBean = getUserBean;
                        edtName.setText(getUserBean.getResult().getNickName());
                    } else {
                        edtName.setText("");
                    }
                } else {
                    edtName.setText("");
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Nothing is sent when loginBean is null. The amount, target id and name are read from the
     * fields when this runs, not when the dialog was confirmed. The user id is turned into a
     * string by appending "".
     */
    private void getTransfer() {
        if (loginBean != null) {
            String pass = MD5Util.md5Decode32(password);
            RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shopping.example:8080").transferAccount(pass, edtNum.getText().toString().trim(), edtId.getText().toString().trim(), loginBean.getResult().getUserId() + "", vercode, edtName.getText().toString().trim()), new Callback<ResulBaseBean>() {
                @Override
                public void onError(Throwable e) {
                    LogUtils.e(e.getMessage());
                }

                @Override
                public void onSuccess(ResulBaseBean resulBaseBean) {
                    // On code 200 the success screen gets the amount as "price" and the target id
                    // as "id", and this screen finishes. Any other code shows the server's
                    // description and keeps the screen open.
                    if (resulBaseBean.getCode() == 200) {
                        Intent intent = new Intent();
                        intent.setClass(TransferAccounts_in_Activity.this, TransferAccount_in_SucessfulActivity.class);
                        intent.putExtra("price", edtNum.getText().toString().trim());
                        intent.putExtra("id", edtId.getText().toString().trim());
                        startActivity(intent);
                        finish();
                        ToastUtil.show(TransferAccounts_in_Activity.this, "转账成功");
                    } else {
                        ToastUtil.show(TransferAccounts_in_Activity.this, resulBaseBean.getDescription());
                    }
                }
            });
        }
    }

    /**
     * Keeps the code from the dialog, opens the pay-password popup, then closes the dialog.
     */
    @Override
    public void onComplete(String result) {
        vercode= result;
        ShowPayPopView();
        vercodeDialog_dialogFragment.dismiss();
    }

    /**
     * The dialog's second callback asks for a new SMS code.
     */
    @Override
    public void onComplete2() {
        getVerCode();
    }
}
