/*
 * Runs the withdrawal screen, where the user picks a channel tab and enters an amount. For a bank
 * card the account is chosen from a list fetched from the server, and for WeChat or Alipay it is
 * typed in. Before the request is sent, the user passes through an SMS-code popup and then a
 * payment-password popup. onResume reads the stored login JSON into loginBean and loads the wallet
 * balance, and later server calls read the user id or phone from that field. The fields type,
 * bankcardid, bankcardNum, bankcardname, vercode and password are filled step by step by the tab
 * listener and the popups, and WithDraw reads them all together. Each popup dims the window to 0.7
 * alpha, and its dismiss listener restores it to 1.
 */
package com.welleren.shopping.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.Bean.BankListBean;
import com.welleren.shopping.Bean.BaseBean;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.Bean.ProveBean;
import com.welleren.shopping.Bean.RegisterCodeBean;
import com.welleren.shopping.Bean.UserWalletBean;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.shopping.ui.me.adapter.PopBankListAdapter;
import com.welleren.shopping.ui.me.wallet.AddBankCardActivity;
import com.welleren.shopping.view.ActionSheetDialog;
import com.welleren.shopping.view.PswInputView;
import com.welleren.shopping.view.VercodeDialog_DialogFragment;
import com.welleren.utils.AppUtils;
import com.welleren.utils.LogUtils;
import com.welleren.utils.MD5Util;
import com.welleren.utils.SPUtils;
import com.welleren.utils.TimeUtils;
import com.welleren.utils.ToastUtil;
import com.welleren.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我要提现
 */
public class WithdrawActivity extends BaseActivity implements VercodeDialog_DialogFragment.DialogListener, VercodeDialog_DialogFragment.DialogListener2 {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.linear_top)
    LinearLayout linearTop;
    @BindView(R.id.text_withdrawtype)
    TextView textWithdrawtype;
    @BindView(R.id.edt_withdrawid)
    EditText edtWithdrawid;
    @BindView(R.id.linear_center)
    LinearLayout linearCenter;
    @BindView(R.id.edt_money)
    EditText edtMoney;
    @BindView(R.id.text_allwithdraw)
    TextView textAllwithdraw;
    @BindView(R.id.text_balance)
    TextView textBalance;
    @BindView(R.id.text_bankname)
    TextView textBankname;
    @BindView(R.id.linear_bankcard)
    LinearLayout linearBankcard;
    @BindView(R.id.ben_withdraw)
    Button benWithdraw;
    @BindView(R.id.linear_bankchoose_dialog)
    LinearLayout linearBankchooseDialog;
    /**
     * Tabs are added in this order by initView, and the tab listener maps positions 0, 1 and 2 to
     * type values 3, 1 and 2.
     */
    private String[] mTabName = new String[]{"银行卡", "微信", "支付宝"};
    ActionSheetDialog dialog;
    /**
     * Withdrawal channel sent to the server: 3 for bank card, 1 for WeChat and 2 for Alipay. It
     * starts at 3 to match the first tab, and WithDraw sends the picked card number only while it
     * is 3.
     */
    private int type = 3;//提现类型
    private LoginBean loginBean;
    /**
     * Starts as an empty bean so the withdraw-all tap can call getResult before any balance has
     * loaded. Only a balance response with code 200 replaces it.
     */
    UserWalletBean userWalletBean = new UserWalletBean();
    /**
     * Payment password typed into the password popup; WithDraw passes it through MD5Util before
     * sending it.
     */
    private String password;
    CustomPopWindow payInPutView, bankListView, GoAddBankcarView;
    /**
     * These fields hold the id, number and bank name of the card last picked in the bank list.
     * bankcardname is also set to the channel label for WeChat or Alipay, and it is passed to the
     * success screen.
     */
    private int bankcardid;
    PopBankListAdapter adapter;
    private String bankcardNum, bankcardname;
    List<BankListBean.ResultBean> resultBeans = new ArrayList<>();
    /**
     * SMS code taken from the code popup or from onComplete, and sent along with the withdrawal.
     */
    private String vercode;
    private String username, idcard;
    VercodeDialog_DialogFragment vercodeDialog_dialogFragment;
    CustomPopWindow manamentView, vercodeView;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the balance refreshes after returning from another screen such
        // as the add-card page. With no stored user info, neither loginBean nor the balance is
        // set.
        String str = SPUtils.getData(this, "userInfo");
        if (str != null && !TextUtils.isEmpty(str)) {
            loginBean = new Gson().fromJson(str, LoginBean.class);
            getYue();
        }
    }

    /**
     * 获取余额
     */
    private void getYue() {
        // Requests the wallet of the logged-in user. Only a response with code 200 is kept and
        // shown as the withdrawable balance; other codes and errors only reach the log.
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://api.shop.example:8080").getUserWallet(loginBean.getResult().getUserId()), new Callback<UserWalletBean>() {
            @Override
            public void onSuccess(UserWalletBean userWalletBean) {
                LogUtils.e(new Gson().toJson(userWalletBean));
                if (userWalletBean.getCode() == 200) {
                    WithdrawActivity.this.userWalletBean = userWalletBean;
                    textBalance.setText("可提现余额" + userWalletBean.getResult().getMoney());
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
            }
        });
    }

    /**
     * 提现前先输入短信验证码
     */
    private void getManagmentData() {
        // Every withdrawal starts with SMS verification. This method only opens the code popup,
        // and the rest of the flow continues from that popup's buttons.
        ShowVerCodeView();
    }

    /**
     * 显示验证码输入视图
     */
    private void ShowVerCodeView() {
        // Inflates the code layout, wires it with SetVerCodeView and shows it centred. The
        // vercodeView field is set here before any button can be tapped, because the popup's
        // listeners dismiss through it.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_vercode, null);
        SetVerCodeView(contentView);
        //创建并显示popWindow
        vercodeView = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setOutsideTouchable(true)
                .setOnDissmissListener(() -> {
                    UIUtils.backgroundAlpha(1f, this);
                })
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)//显示大小
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        //背景变暗
        UIUtils.backgroundAlpha(0.7f, this);

    }

    private void SetVerCodeView(View contentView) {
        TextView text_phone = contentView.findViewById(R.id.text_phone);
        EditText edtVercode = contentView.findViewById(R.id.edt_vercode);
        Button btnClose = contentView.findViewById(R.id.btn_close);
        TextView textYanzheng = contentView.findViewById(R.id.text_yanzheng);
        TextView text_vercode = contentView.findViewById(R.id.text_vercode);

        btnClose.setOnClickListener(v -> {
            vercodeView.dissmiss();
        });
        text_vercode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a TimeUtils countdown on the resend label, then requests a new code for
                // the stored phone number.
                TimeUtils timeUtils = new TimeUtils(WithdrawActivity.this, text_vercode, "获取验证码", 1);
                timeUtils.RunTimer();
                getVerCode();
            }
        });
        // Reads the stored phone number, so loginBean must already have been loaded by onResume
        // before this popup opens.
        text_phone.setText("请输入手机" + loginBean.getResult().getUser().getIphone() + "收到的短信验证码");
        textYanzheng.setOnClickListener(v -> {
            // A blank or whitespace-only code keeps the popup open and shows a hint. Otherwise the
            // password popup opens, the untrimmed text is stored as vercode and this popup closes.
            if (!TextUtils.isEmpty(edtVercode.getText().toString().trim())) {
                ShowPayPopView();
                vercode = edtVercode.getText().toString();
                vercodeView.dissmiss();
            } else {
                ToastUtil.show(this, "请填写验证码");
            }
        });
    }

    /**
     * 显示绑定实名认证视图
     */
    private void ShowBindIDcardView() {
        // Collects a real name and ID number through the bindidcard popup, wired by
        // SetBindIDcardView.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_bindidcard, null);
        SetBindIDcardView(contentView);
        //创建并显示popWindow
        manamentView = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setOutsideTouchable(true)
                .setOnDissmissListener(() -> {
                    UIUtils.backgroundAlpha(1f, this);
                })
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)//显示大小
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        //背景变暗
        UIUtils.backgroundAlpha(0.7f, this);

    }

    private void SetBindIDcardView(View contentView) {
        EditText edt_username = contentView.findViewById(R.id.edt_username);
        EditText edt_idcard = contentView.findViewById(R.id.edt_idcard);
        Button btnClose = contentView.findViewById(R.id.btn_close);
        TextView textYanzheng = contentView.findViewById(R.id.text_yanzheng);
        btnClose.setOnClickListener(v -> {
            manamentView.dissmiss();
        });
        textYanzheng.setOnClickListener(v -> {
            // Checks run in order: name present, then ID number present, then AppUtils.isIDcardNO.
            // The first failure shows its own toast and stops.
            if (!TextUtils.isEmpty(edt_username.getText().toString().trim())) {
                if (!TextUtils.isEmpty(edt_idcard.getText().toString().trim())) {
                    if (AppUtils.isIDcardNO(edt_idcard.getText().toString().trim())) {
                        // On valid input the code dialog fragment is shown, the trimmed name and
                        // ID are stored for submitManager and sent, and this popup is dismissed.
                        vercodeDialog_dialogFragment.show(getSupportFragmentManager(), "dismiss");
                        username = edt_username.getText().toString().trim();
                        idcard = edt_idcard.getText().toString().trim();
                        submitManager();
                        manamentView.dissmiss();
                    } else {
                        ToastUtil.show(this, "请填写正确身份证号");
                    }
                } else {
                    ToastUtil.show(this, "请填写身份证号");
                }
            } else {
                ToastUtil.show(this, "请填写姓名");
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Both dialog objects are created once here and reused. The code dialog fragment reports
        // back through onComplete and onComplete2.
        dialog = new ActionSheetDialog(this);
        vercodeDialog_dialogFragment = new VercodeDialog_DialogFragment();
        for (String mString : mTabName) {
            tabLayout.addTab(tabLayout.newTab().setText(mString));
        }
        // Tab 0 shows linearTop and hides linearCenter. Tabs 1 and 2 do the reverse and relabel
        // the one shared account field, so the same EditText serves WeChat and Alipay.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {//银行卡
                    linearTop.setVisibility(View.VISIBLE);
                    linearCenter.setVisibility(View.GONE);
                    type = 3;
                } else if (tab.getPosition() == 1) {//微信
                    linearTop.setVisibility(View.GONE);
                    linearCenter.setVisibility(View.VISIBLE);
                    textWithdrawtype.setText("微信ID");
                    edtWithdrawid.setHint("请填写微信ID");
                    type = 1;
                } else {//支付宝
                    linearTop.setVisibility(View.GONE);
                    linearCenter.setVisibility(View.VISIBLE);
                    textWithdrawtype.setText("支付宝账号");
                    edtWithdrawid.setHint("请填写支付宝账号");
                    type = 2;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 提现
     */
    private void WithDraw() {
        // Nothing is sent while no login has been loaded.
        if (loginBean != null) {
            // The account sent is the picked card number when type is 3 and the trimmed account
            // field otherwise. bankcardid is sent in every case, so for WeChat or Alipay it holds
            // the last picked card id, or 0 if none was picked.
            RetrofitUtils.execute(RetrofitUtils.newIntance("http://api.shop.example:8080").saveCashRecordList(type == 3 ? bankcardNum : edtWithdrawid.getText().toString().trim(), edtMoney.getText().toString().trim(), MD5Util.md5Decode32(password), type, loginBean.getResult().getUserId(), vercode, bankcardid), new Callback<BaseBean>() {
                @Override
                public void onSuccess(BaseBean baseBean) {
                    LogUtils.e(new Gson().toJson(baseBean));
                    // Code 200 opens the success screen with the channel or bank name and the
                    // amount text, then closes this screen. Any other code shows the server's
                    // description.
                    if (baseBean.getCode() == 200) {
                        Intent intent = new Intent(WithdrawActivity.this, WithdrawSucessActivity.class);
                        intent.putExtra("name", bankcardname);
                        intent.putExtra("price", edtMoney.getText().toString().trim());
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.show(WithdrawActivity.this, baseBean.getDescription());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.e(e.getMessage());
                }
            });
        }
    }

    /**
     * 获取银行卡列表，有则显示列表，无则提示添加
     */
    private void getBankList() {
        // Reloads loginBean from the stored user info before asking the server for this user's
        // card list.
        String str = SPUtils.getData(this, "userInfo");
        if (str != null && !TextUtils.isEmpty(str)) {
            loginBean = new Gson().fromJson(str, LoginBean.class);
        }
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://api.shop.example:8080").getBankList(loginBean.getResult().getUserId()), new Callback<BankListBean>() {
            @Override
            public void onSuccess(BankListBean bankListBean) {
                LogUtils.e(new Gson().toJson(bankListBean));
                // The list is cleared and refilled in place, because the adapter built in
                // SetBankListView holds this same list object. An empty result shows the add-card
                // prompt instead of the list.
                resultBeans.clear();
                resultBeans.addAll(bankListBean.getResult());
                if (resultBeans.size() > 0) {
                    ShowBankListView();
                } else {
                    ShowGoAddBankcarView();
                }

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
            }
        });
    }

    /**
     * 显示银行卡列表view
     */
    private void ShowBankListView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_banklist, null);
        SetBankListView(contentView);
        //创建并显示popWindow
        bankListView = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setOutsideTouchable(true)
                .setOnDissmissListener(() -> {
                    UIUtils.backgroundAlpha(1f, this);
                })
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)//显示大小
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        //背景变暗
        UIUtils.backgroundAlpha(0.7f, this);

    }

    private void SetBankListView(View contentView) {
        RecyclerView recycler = contentView.findViewById(R.id.recycler);
        Button btnClose = contentView.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(v -> {
            bankListView.dissmiss();
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter over resultBeans is built each time the list popup opens.
        adapter = new PopBankListAdapter(R.layout.item_pop_banklist, resultBeans);
        // Picking a card stores its id, number and bank name, marks the row as selected and closes
        // the list.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            bankcardid = resultBeans.get(position).getBankCardId();
            bankcardNum = resultBeans.get(position).getCardNum();
            bankcardname = resultBeans.get(position).getBankName();
            // The label is the bank name plus the last four characters of the card number; for
            // example, 12345678 gives BankName(5678). The withdraw button checks for a non-empty
            // label before allowing a bank-card withdrawal.
            textBankname.setText(resultBeans.get(position).getBankName() + "(" + resultBeans.get(position).getCardNum().substring(resultBeans.get(position).getCardNum().length() - 4) + ")");
            this.adapter.select(position);
            this.adapter.notifyDataSetChanged();
            bankListView.dissmiss();
        });
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recycler.setAdapter(adapter);
    }

    /**
     * 显示支付密码输入
     */
    private void ShowPayPopView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_payinput, null);
        SetEditView(contentView);
        //创建并显示popWindow
        payInPutView = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setOutsideTouchable(true)
                .setOnDissmissListener(() -> {
                    UIUtils.backgroundAlpha(1f, this);
                })
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)//显示大小
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        //背景变暗
        UIUtils.backgroundAlpha(0.7f, this);

    }

    private void SetEditView(View contentView) {
        Button btnClose = contentView.findViewById(R.id.btn_close);
        TextView text_money = contentView.findViewById(R.id.text_money);
        PswInputView psw_input = contentView.findViewById(R.id.psw_input);
        // The popup repeats the amount typed on the main screen, which is the amount WithDraw will
        // send.
        text_money.setText(edtMoney.getText().toString().trim());
        btnClose.setOnClickListener(v -> {
            payInPutView.dissmiss();
        });
        psw_input.setInputCallBack(new PswInputView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                // Waits 500 ms after input finishes, then closes the popup. A non-empty result is
                // stored as password and starts WithDraw; an empty one sends nothing.
                psw_input.postDelayed(() -> {
                    payInPutView.dissmiss();
                    if (!TextUtils.isEmpty(result)) {
                        password = result;
                        WithDraw();
                    }

                }, 500);
            }
        });
    }

    /**
     * 提交实名认证
     */
    private void submitManager() {
        // Sends the name, stored phone, ID number, an empty string, 0 and the user id. The
        // response code is read, but nothing branches on it.
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://api.shop.example:8080").saveManager(username, loginBean.getResult().getUser().getIphone(), idcard, "", 0, loginBean.getResult().getUserId()), new Callback<ProveBean>() {
            @Override
            public void onSuccess(ProveBean proveBean) {
                LogUtils.e(new Gson().toJson(proveBean));
                proveBean.getCode();
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getVerCode() {
        // Requests an SMS code for the stored phone, passing 32 as the second argument. Only a
        // response code other than 200 is shown to the user.
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://api.shop.example:8080").sendVcode(loginBean.getResult().getUser().getIphone(), 32), new Callback<RegisterCodeBean>() {
            @Override
            public void onSuccess(RegisterCodeBean registerCodeBean) {
                LogUtils.e(new Gson().toJson(registerCodeBean));
                if (registerCodeBean.getCode() != 200) {
                    ToastUtil.show(WithdrawActivity.this, registerCodeBean.getDescription());
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_back, R.id.text_allwithdraw, R.id.linear_bankcard, R.id.linear_bankchoose_dialog, R.id.ben_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.text_allwithdraw://全部
                // Fills the amount with the whole balance. While getResult returns null, the tap
                // does nothing.
                if (userWalletBean.getResult() != null) {
                    edtMoney.setText(userWalletBean.getResult().getMoney() + "");
                }
                break;
            case R.id.linear_bankcard://选择银行卡
            case R.id.linear_bankchoose_dialog:
                getBankList();
                break;
            case R.id.ben_withdraw://提现按钮
                // Validation runs in this order: the amount must be present, then a card must be
                // chosen for type 3 or an account typed for WeChat or Alipay. Only then does the
                // SMS step start.
                if (!TextUtils.isEmpty(edtMoney.getText().toString().trim())) {//金额不为空，
                    if (type == 3) {//银行卡提现
                        if (!TextUtils.isEmpty(textBankname.getText().toString().trim())) {//已选择银行卡
                            getManagmentData();
                        } else {
                            ToastUtil.show(this, "请选择银行卡");
                        }
                    } else {//微信或者支付宝
                        if (!TextUtils.isEmpty(edtWithdrawid.getText().toString().trim())) {
                            getManagmentData();
                            // The channel label is set after the code popup opens, but before any
                            // request can be sent, and it is shown on the success screen.
                            if (type == 1) {//用于提现成功页显示
                                bankcardname = "微信";
                            } else {
                                bankcardname = "支付宝";
                            }
                        } else {
                            ToastUtil.show(this, "请输入ID");
                        }
                    }
                } else {
                    ToastUtil.show(this, "请输入提现金额");
                }

                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_withdraw;
    }

    /**
     * 显示前往添加银行卡视图
     */
    private void ShowGoAddBankcarView() {
        // Shown when the user has no cards. Confirming opens AddBankCardActivity; on return,
        // onResume reloads the balance, and the card list is fetched again on the next card tap.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_goaddcard, null);
        SetGoAddBankcarView(contentView);
        //创建并显示popWindow
        GoAddBankcarView = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setOutsideTouchable(true)
                .setOnDissmissListener(() -> {
                    UIUtils.backgroundAlpha(1f, this);
                })
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)//显示大小
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        //背景变暗
        UIUtils.backgroundAlpha(0.7f, this);
    }

    private void SetGoAddBankcarView(View view) {
        TextView tv1 = view.findViewById(R.id.tv1);
        tv1.setText("您还未添加银行卡，是否去添加？");
        TextView text_cancel = view.findViewById(R.id.text_cancel);
        TextView text_sure = view.findViewById(R.id.text_sure);
        text_cancel.setOnClickListener(v -> {
            GoAddBankcarView.dissmiss();
        });
        text_sure.setOnClickListener(v -> {
            Intent intent1 = new Intent();
            intent1.setClass(this, AddBankCardActivity.class);
            startActivity(intent1);
            GoAddBankcarView.dissmiss();
        });
    }

    /**
     * 提交验证码
     *
     * @param vercode
     */
    @Override
    public void onComplete(String vercode) {
        //验码通过进入密码输入
        ShowPayPopView();
        // Callback from the code dialog fragment. It opens the password popup, stores the code for
        // WithDraw and closes the fragment, the same path the code popup's confirm button takes.
        this.vercode = vercode;
        vercodeDialog_dialogFragment.dismiss();
    }

    /**
     * 获取验证码
     */
    @Override
    public void onComplete2() {
        // Lets the dialog fragment request a new SMS code through the same request the code popup
        // uses.
        getVerCode();
    }
}
