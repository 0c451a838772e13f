/*
 * Edits or creates a delivery address. When the intent carries an "address" bean, the form is
 * filled from it, the delete action is shown, and saving sends an update for that address id. With
 * no bean, saving creates a new address. Region ids come from the edited bean unless the region
 * picker, started with request code 100, returned province, city and county beans, which then
 * replace them. The default checkbox maps to status 2 and unchecked to 0. A successful save or
 * delete returns RESULT_OK and closes the screen.
 */
package com.welleren.shopping.ui.home.activity.mall;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.Bean.AddressBean;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.Bean.RegionBean;
import com.welleren.shopping.Bean.ResulBaseBean;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.dialog.CustomDialog;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.utils.LogUtils;
import com.welleren.utils.SPUtils;
import com.welleren.utils.TextUtil;
import com.welleren.utils.ToastUtil;

public class NewAddressActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.et_detail_address)
    EditText et_detail_address;
    @BindView(R.id.check) CheckBox check;
    @BindView(R.id.iv_choose_address)
    LinearLayout iv_choose_address;
    @BindView(R.id.bt_add_address)
    Button bt_add_address;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_new_address;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
    }
    private LoginBean loginBean;
    // 显示取消和确定按钮的自定义弹窗
    private CustomDialog dialog;
    private AddressBean.ResultBean resultBean;
    @Override
    protected void initData() {
        super.initData();
        // The dialog is built before resultBean is read. Its confirm action reads resultBean only
        // when clicked, and the delete action that opens it is made visible only when a bean was
        // passed.
        dialog = new CustomDialog(this);
        dialog.setString("是否确定删除？", "取消", "确定");
        dialog.setOnRightClickListener(new CustomDialog.OnRightClickListener() {
            @Override
            public void onClick() {
                delUserAddress(resultBean.getAddressId());
                dialog.dismiss();
            }
        });

        // A non-null bean switches the screen into edit mode; the prefilled fields, the visible
        // delete action and the button text below all depend on it.
        resultBean = (AddressBean.ResultBean) getIntent().getSerializableExtra("address");
        if (resultBean != null) {
            tv_title.setText("修改地址");
            tv_delete.setVisibility(View.VISIBLE);
            et_username.setText(resultBean.getUserName());
            ed_phone.setText(resultBean.getIphone());
            tv_address.setText(resultBean.getCounties());
            et_detail_address.setText(resultBean.getAddress());
            // Status 2 marks the default address, the same value addAddress sends when the box is
            // checked.
            if (resultBean.getStatus() == 2) {
                check.setChecked(true);
            }

            bt_add_address.setText("保存地址");
        }

    }

    @OnClick({R.id.rl_back, R.id.tv_delete, R.id.bt_add_address, R.id.iv_choose_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_delete:
                dialog.show();
                break;
            case R.id.bt_add_address:
                // The checks run in order and stop at the first failure, so each tap shows at most
                // one toast. The phone number is tested for emptiness before its format.
                if (TextUtils.isEmpty(et_username.getText().toString())) {
                    ToastUtil.show(this, "收货人不能为空");
                    return;
                }
                if (TextUtils.isEmpty(ed_phone.getText().toString())) {
                    ToastUtil.show(this, "手机号不能为空");
                    return;
                }
                if (!TextUtil.isPhoneNumber(ed_phone.getText().toString())) {
                    ToastUtil.show(this, "手机号格式不正确");
                    return;
                }
                // The region label is filled only from an edited bean or from the picker result,
                // so a new address is stopped here until a region has been chosen.
                if (TextUtils.isEmpty(tv_address.getText().toString())) {
                    ToastUtil.show(this, "请选择所在省市");
                    return;
                }
                if (TextUtils.isEmpty(et_detail_address.getText().toString())) {
                    ToastUtil.show(this, "请输入地址");
                    return;
                }
                addAddress();
                break;
            case R.id.iv_choose_address:
                // Request code 100 is the only one onActivityResult handles.
                startActivityForResult(new Intent(this, ChooseAddressAactivity.class), 100);
                break;
        }
    }

    private RegionBean.ResultBean resultBeanprovince;
    private RegionBean.ResultBean resultBeancity;
    private RegionBean.ResultBean resultBeancounty;

    public void addAddress() {

        boolean isCheck = check.isChecked();
        int Status = 0;
        if (isCheck) {
            Status = 2;
        }

        // The user id comes from login data stored as JSON under "userInfo".
        String str = SPUtils.getData(this, "userInfo");
        if (str != null && !TextUtils.isEmpty(str)) {
            loginBean = new Gson().fromJson(str, LoginBean.class);
        }
        int UserId = loginBean.getResult().getUserId();
        int addressid = 0;
        int city = 0;
        int county = 0;
        int province = 0;

        // Starts from the edited address's region ids, so an edit made without a new picker choice
        // keeps them. For a new address they stay 0 unless the picker supplied regions.
        if (resultBean != null) {
            addressid = resultBean.getAddressId();
            city = resultBean.getCity();
            county = resultBean.getCounty();
            province = resultBean.getProvince();
        }

        // A picker result overrides those ids. onActivityResult sets the three picker beans
        // together, so only city is tested.
        if (resultBeancity != null) {
            city = resultBeancity.getRegionId();
            county = resultBeancounty.getRegionId();
            province = resultBeanprovince.getRegionId();
        }

        // An edited bean selects the update call, which carries its address id; otherwise the add
        // call is used, which has no id. Both calls send the region label text along with the
        // three region ids, and both handle the reply the same way.
        if (resultBean != null) {
            RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop-api.example:8080").saveUserAddress(addressid, et_detail_address.getText().toString(), city,
                    tv_address.getText().toString(), county,
                    ed_phone.getText().toString(), province, Status, UserId,
                    et_username.getText().toString()), new Callback<ResulBaseBean>() {

                @Override
                public void onError(Throwable ex) {
                    LogUtils.e(ex.getMessage());
                }

                @Override
                public void onSuccess(ResulBaseBean bean) {
                    LogUtils.e(new Gson().toJson(bean));
                    if (bean != null && bean.getCode() == 200) {
                        ToastUtil.show(NewAddressActivity.this, "编辑成功");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtil.show(NewAddressActivity.this, "编辑失败");
                    }
                }
            });
        } else {
            RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop-api.example:8080").addAddress(et_detail_address.getText().toString(), city,
                    tv_address.getText().toString(), county,
                    ed_phone.getText().toString(), province, Status, UserId,
                    et_username.getText().toString()), new Callback<ResulBaseBean>() {

                @Override
                public void onError(Throwable ex) {
                    LogUtils.e(ex.getMessage());
                }

                @Override
                public void onSuccess(ResulBaseBean bean) {
                    LogUtils.e(new Gson().toJson(bean));
                    if (bean != null && bean.getCode() == 200) {
                        ToastUtil.show(NewAddressActivity.this, "编辑成功");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtil.show(NewAddressActivity.this, "编辑失败");
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the picker's request code is handled; a cancelled pick leaves the
        // earlier choice and label in place.
        if (resultCode == RESULT_OK && requestCode == 100) {
            if (data != null) {
                resultBeanprovince = (RegionBean.ResultBean) data.getSerializableExtra("province");
                resultBeancity = (RegionBean.ResultBean) data.getSerializableExtra("city");
                resultBeancounty = (RegionBean.ResultBean) data.getSerializableExtra("county");
                // Joins the three region names with no separator; for example, names A, B and C
                // show as ABC.
                tv_address.setText(resultBeanprovince.getRegionName() + resultBeancity.getRegionName() + resultBeancounty.getRegionName());
            }
        }
    }

    private void delUserAddress(int addressid) {
        // The address id is sent to the server as a string.
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop-api.example:8080").delUserAddress(addressid + ""), new Callback<ResulBaseBean>() {
            @Override
            public void onError(Throwable ex) {

                // Unlike the save callbacks, a network error here also shows the failure toast.
                LogUtils.e(ex.getMessage());
                ToastUtil.show(NewAddressActivity.this, "删除失败");
            }

            @Override
            public void onSuccess(ResulBaseBean bean) {
                LogUtils.e(new Gson().toJson(bean));
                if (bean != null && bean.getCode() == 200) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.show(NewAddressActivity.this, "删除失败");
                }

            }
        });
    }
}
