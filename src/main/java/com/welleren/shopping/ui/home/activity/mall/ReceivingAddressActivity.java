/*
 * Lists the signed-in user's receiving addresses and lets the user pick, edit, delete or set a
 * default one, returning the pick to the caller. initData reads the stored login JSON and calls
 * getData. getData fetches the address list and, on success, refills contentBeans and rebuilds the
 * adapter through setRecycleriew. Deleting (after the confirm dialog) and setting a default both
 * reload through getData when the server answers code 200. Adding and editing go through
 * NewAddressActivity with request code 100, and an OK result from it also reloads. A picked
 * address or an isSave flag is written into the launching intent and sent back with RESULT_OK.
 */
package com.welleren.shopping.ui.home.activity.mall;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.Bean.AddressBean;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.Bean.ResulBaseBean;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.dialog.CustomDialog;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.shopping.ui.home.adapter.AddressAdapter;
import com.welleren.utils.AppUtils;
import com.welleren.utils.LogUtils;
import com.welleren.utils.SPUtils;
import com.welleren.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ReceivingAddressActivity extends BaseActivity {

    /**
     * Only pull-to-refresh writes pager, and it always sets it to 1, so every response here takes
     * the first-page branch that clears the list before filling it.
     */
    private int pager = 1;

    @BindView(R.id.my_address_list)
    RecyclerView recyclerView;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;

    AddressAdapter addressAdapter;
    /**
     * This backing list is shared with each AddressAdapter instance. getData changes it in place,
     * and item clicks index into it by adapter position.
     */
    private List<AddressBean.ResultBean> contentBeans = new ArrayList<>();
    public LoginBean loginBean;
    private CustomDialog dialog;
    /**
     * Set by the adapter's Cancel callback just before the confirm dialog opens, then read by the
     * dialog's right button to know which address to delete.
     */
    private AddressBean.ResultBean clickBean;

    @BindView(R.id.tv_save_pingtai)
    TextView tv_save_pingtai;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_receiving_address;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void initView() {
        super.initView();
        setRecycleriew();
        setSmartRefush();
        // The dialog is built once and reused. Its right button deletes the address held in
        // clickBean and then closes the dialog.
        dialog = new CustomDialog(this);
        dialog.setString("是否确定删除？", "取消", "确定");
        dialog.setOnRightClickListener(new CustomDialog.OnRightClickListener() {
            @Override
            public void onClick() {
                delUserAddress(clickBean.getAddressId());
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // If no user JSON is stored, loginBean stays null. getData, setAddress and setRecycleriew
        // all read the user from it, so these methods require a stored login.
        String userJson = SPUtils.getData(this, "userInfo");
        if (userJson != null && !TextUtils.isEmpty(userJson)) {
            loginBean = new Gson().fromJson(userJson, LoginBean.class);
        }
        getData();
    }


    private void setSmartRefush() {
        smartrefresh.setOnRefreshListener(refreshLayout -> {
            pager = 1;
            getData();
        });

    }

    private void getData() {
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").getAddressList("" + loginBean.getResult().getUserId()), new Callback<AddressBean>() {
            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());

            }

            @Override
            public void onSuccess(AddressBean bean) {
                LogUtils.e(new Gson().toJson(bean));
                // Because pager is always 1 here, a successful load clears the old entries, ends
                // the refresh animation and then adds the full server result.
                if (pager == 1) {
                    contentBeans.clear();
                    smartrefresh.finishRefresh();
                } else {
                    smartrefresh.finishLoadMore();
                }
                contentBeans.addAll(bean.getResult());
                // Each successful load rebuilds the adapter, layout manager and listeners instead
                // of only notifying the adapter.
                setRecycleriew();
            }
        });
    }

    private void setRecycleriew() {
        addressAdapter = new AddressAdapter(R.layout.item_mall_address, contentBeans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // setRecycleriew runs once from initView and again after every load, so the divider is
        // added only when none exists yet; without this check each reload would stack another
        // divider.
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new DividerItemDecoration(this,
                    DividerItemDecoration.VERTICAL));

        recyclerView.setAdapter(addressAdapter);

        // Only grade 4 and 5 users may save to the platform address
        if (loginBean.getResult().getUser().getGradeId() == 4 || loginBean.getResult().getUser().getGradeId() == 5) {
            tv_save_pingtai.setVisibility(View.VISIBLE);
        } else {
            tv_save_pingtai.setVisibility(View.GONE);
            // Only users outside grades 4 and 5 get the empty-state view; grade 4 and 5 users see
            // the platform-save button instead.
            addressAdapter.setEmptyView(AppUtils.EmptyView(this, R.layout.emptyview_adress));
        }
        // Edit opens NewAddressActivity with the bean under "address" and request code 100. Cancel
        // stores the bean and asks for confirmation. ChangeBox acts only when the box becomes
        // checked, so unchecking sends no request.
        addressAdapter.setOnItemEditListener(new AddressAdapter.onItemEditListener() {
            @Override
            public void Edit(AddressBean.ResultBean bean) {
                Intent intent = new Intent(ReceivingAddressActivity.this, NewAddressActivity.class);
                intent.putExtra("address", bean);
                startActivityForResult(intent, 100);
            }

            @Override
            public void Cancel(AddressBean.ResultBean bean) {
                clickBean = bean;
                dialog.show();
            }

            @Override
            public void ChangeBox(AddressBean.ResultBean bean, boolean sel) {
                if (sel) {
                    setAddress(bean.getAddressId());
                }
            }
        });
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The result reuses this activity's own launching intent and adds the chosen
                // address under "address", so any extras the caller passed in come back along with
                // it.
                Intent data = getIntent();
                data.putExtra("address", contentBeans.get(position));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private void delUserAddress(int id) {
        // On a network error or a non-200 code, the adapter is redrawn from the unchanged list,
        // which puts the item back in its previous state. On code 200 the list is reloaded from
        // the server.
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").delUserAddress("" + id), new Callback<ResulBaseBean>() {

            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
                addressAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(ResulBaseBean bean) {
                LogUtils.e(new Gson().toJson(bean));
                if (bean != null && bean.getCode() == 200) {
                    getData();
                } else {
                    ToastUtil.show(ReceivingAddressActivity.this, "删除失败");
                    addressAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void setAddress(int id) {
        // Sends the address id together with the user id to make that address the default. Success
        // and failure are handled the same way as in delUserAddress, with a failure toast when the
        // code is not 200.
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://www.shop.example:8080").setDefaultAddress(id, loginBean.getResult().getUserId()), new Callback<ResulBaseBean>() {

            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
                addressAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(ResulBaseBean bean) {
                LogUtils.e(new Gson().toJson(bean));
                if (bean != null && bean.getCode() == 200) {
                    getData();
                } else {
                    ToastUtil.show(ReceivingAddressActivity.this, "添加失败");
                    addressAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    @OnClick({R.id.bt_add_address,  R.id.rl_back,R.id.tv_save_pingtai})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_add_address:
                startActivityForResult(new Intent(this, NewAddressActivity.class), 100);
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_save_pingtai:
                // Returns RESULT_OK with the isSave extra set to true and no address extra, so the
                // caller can tell this choice apart from an item pick.
                Intent data = getIntent();
                data.putExtra("isSave",true);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add button and the item Edit callback both use request code 100, so a successful add
        // or edit reloads the list, while a cancelled one leaves it unchanged.
        if (resultCode == RESULT_OK && requestCode == 100) {
            getData();
        }
    }

}
