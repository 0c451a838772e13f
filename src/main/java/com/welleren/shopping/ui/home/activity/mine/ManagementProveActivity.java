/*
 * Lets a logged-in user view and save an operating-proof record made of name, phone, ID card
 * number, WeChat and an overseas flag. On every resume it reads the cached login JSON stored by
 * SPUtils under "userInfo" and, when present, fetches the user's existing record so the form is
 * prefilled and the record id is remembered. Tapping the overseas row opens an action sheet whose
 * choice sets isHai. Tapping save checks the fields and then calls one of two saveManager
 * overloads, the one carrying the id when a record was loaded. A 200 response closes the screen.
 */
package com.welleren.shopping.ui.home.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.Bean.ManagmentBean;
import com.welleren.shopping.Bean.ProveBean;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.shopping.view.ActionSheetDialog;
import com.welleren.utils.Identity;
import com.welleren.utils.LogUtils;
import com.welleren.utils.SPUtils;
import com.welleren.utils.ToastUtil;
import com.welleren.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 经营证明
 */
public class ManagementProveActivity extends BaseActivity {
    TextView toolbarTitle;
    TextView rightTv;
    Toolbar toolbar;
    TextView tv_is_hai;
    EditText et_name;
    EditText et_phone;
    EditText et_icard;
    EditText et_weixin;
    /**
     * Manager record id from the server. It stays 0 until getManagmentData loads a record, and
     * getData treats 0 as "no record yet" to choose the create call over the update call.
     */
    private int id;
    /**
     * Set in onResume from the cached login. Both network methods read its user id, so they depend
     * on onResume having found cached data.
     */
    private LoginBean loginBean;
    /**
     * Overseas flag sent to the server: 0 for 否 and 1 for 是. This matches the item positions in
     * the action sheet and the "0" check on a loaded record.
     */
    private int isHai = 0;

    /**
     * Created once in initView and reused; each tap on the overseas row replaces its items and its
     * item listener before showing it.
     */
    ActionSheetDialog dialog;

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen reloads the record from the server and
        // overwrites whatever is in the fields.
        String data = SPUtils.getData(this, "userInfo");
        if (data != null && !TextUtils.isEmpty(data)) {
            loginBean = new Gson().fromJson(data, LoginBean.class);
            getManagmentData();
        }
    }

    private void getManagmentData() {
        RetrofitUtils.execute(RetrofitUtils
                        .newIntance("http://www.shop.example:8080")
                        .findOneManager(loginBean.getResult().getUserId()),
                new Callback<ManagmentBean>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e.getMessage());
                    }

                    @Override
                    public void onSuccess(ManagmentBean bean) {
                        LogUtils.e(bean.getCode() + "");
                        // Any code other than 200 leaves the fields and id as they were, so a
                        // later save still goes through the create overload.
                        if (bean.getCode() == 200) {
                            id = bean.getResult().getManagerId();
                            et_name.setText(bean.getResult().getTrueName());
                            et_phone.setText(bean.getResult().getIphone());
                            et_icard.setText(bean.getResult().getIdCard());
                            et_weixin.setText(bean.getResult().getWeChart());
                            // Only the exact string "0" shows 否; any other value shows 是 and sets
                            // isHai to 1.
                            if (bean.getResult().getOverSea().equals("0")) {
                                tv_is_hai.setText("否");
                            } else {
                                tv_is_hai.setText("是");
                                isHai = 1;
                            }
                        }
                    }
                });
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.setTitleBar(this, toolbar);
        UIUtils.toolBarListener(this, toolbar);
        toolbarTitle.setText("经营证明");
        dialog = new ActionSheetDialog(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields and wires the overseas row and save button to OnClick through
        // ManagementProveActivity_ViewBinding.
        ButterKnife.bind(this);
    }


    /**
     * Click handler attached by the view binding for the overseas row and the save button; other
     * ids fall through the switch and do nothing.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_is_hai:
                // The list order defines the flag: the tapped position is stored in isHai
                // directly, so position 0 (否) gives 0 and position 1 (是) gives 1.
                final List<String> list = new ArrayList<>();
                list.add("否");
                list.add("是");
                dialog.setItem(list);
                dialog.setOnItemChildListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        isHai = position;
                        tv_is_hai.setText(list.get(position));
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            // Checks run in order: name, phone, ID card, then ID card format. The first failing
            // check shows its toast and returns. WeChat is not checked and may be sent empty.
            case R.id.tv_save:
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    ToastUtil.show(this, "姓名不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    ToastUtil.show(this, "手机号不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(et_icard.getText().toString())) {
                    ToastUtil.show(this, "身份证号码不能为空！");
                    return;
                }
                if (Identity.checkIDCard(et_icard.getText().toString())) {
                    ToastUtil.show(this, "请输入正确的身份证号！");
                    return;
                }
                getData();
                break;
        }
    }

    /**
     * Sends the form to the server. A non-zero id from a loaded record selects the saveManager
     * overload that includes it; otherwise the overload without an id is used. Both callbacks
     * treat the response the same way: code 200 shows a success toast and finishes the activity,
     * any other code shows a failure toast and keeps the form open, and a network error is only
     * logged.
     */
    private void getData() {
        if (id != 0) {
            RetrofitUtils.execute(RetrofitUtils
                            .newIntance("http://www.shop.example:8080")
                            .saveManager(id, et_name.getText().toString(),
                                    et_phone.getText().toString(),
                                    et_icard.getText().toString(),
                                    et_weixin.getText().toString(),
                                    isHai,
                                    loginBean.getResult().getUserId()),
                    new Callback<ProveBean>() {
                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e(e.getMessage());
                        }

                        @Override
                        public void onSuccess(ProveBean bean) {
                            LogUtils.e(new Gson().toJson(bean));
                            if (bean.getCode() == 200) {
                                ToastUtil.show(ManagementProveActivity.this, "保存成功！");
                                finish();
                            } else {
                                ToastUtil.show(ManagementProveActivity.this, "保存失败！");
                            }
                        }
                    });
        } else {
            RetrofitUtils.execute(RetrofitUtils
                            .newIntance("http://www.shop.example:8080")
                            .saveManager(et_name.getText().toString(),
                                    et_phone.getText().toString(),
                                    et_icard.getText().toString(),
                                    et_weixin.getText().toString(),
                                    isHai,
                                    loginBean.getResult().getUserId()),
                    new Callback<ProveBean>() {
                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e(e.getMessage());
                        }

                        @Override
                        public void onSuccess(ProveBean bean) {
                            LogUtils.e(new Gson().toJson(bean));
                            if (bean.getCode() == 200) {
                                ToastUtil.show(ManagementProveActivity.this, "保存成功！");
                                finish();
                            } else {
                                ToastUtil.show(ManagementProveActivity.this, "保存失败！");
                            }
                        }
                    });
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_managementprove;
    }
}
