/*
 * Shows the user's bound bank cards and lets them set a default card, delete a card or start
 * adding one. getBankList reads the saved login, fetches the card list for that user id and
 * refills resultBeans, the same list object the adapter displays. It runs from initData, on every
 * onResume, and after a successful default or delete request. Taps on an item's default row or
 * delete label are routed by view id, and deletion first asks for confirmation in a CustomDialog.
 * The add-card button passes BINDSTATE to AddBankCardActivity, plus the first card's holder data
 * when cards exist.
 */
package com.welleren.shopping.ui.me.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.Bean.BankListBean;
import com.welleren.shopping.Bean.BaseBean;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.dialog.CustomDialog;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.shopping.ui.me.adapter.MyBankcardAdapter;
import com.welleren.utils.LogUtils;
import com.welleren.utils.SPUtils;
import com.welleren.utils.ToastUtil;
import com.welleren.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class MyBankcardActivity extends BaseActivity {


    TextView toolbarTitle;
    TextView rightTv;
    ImageView ivRight;
    Toolbar toolbar;
    RecyclerView recycler;
    Button btAddCard;
    public LoginBean loginBean;
    MyBankcardAdapter adapter;
    /**
     * Shared with the adapter by reference; it must be changed in place and never reassigned, or
     * the adapter would keep showing the old list.
     */
    List<BankListBean.ResultBean> resultBeans = new ArrayList<>();
    CustomDialog customDialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_bankcard;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        getBankList();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume picks up cards bound or removed on later screens, such as after
        // MessageTestActivity returns here.
        getBankList();
    }

    private void getBankList() {
        String s = SPUtils.getData(MyBankcardActivity.this, "userInfo");
        if (null != s && !TextUtils.isEmpty(s)) {
            // The request below needs the user id from this login JSON, so a saved login must
            // exist.
            loginBean = new Gson().fromJson(s, LoginBean.class);
        }
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://api.shopping.example:8080")
                .getBankList(loginBean.getResult().getUserId()), new Callback<BankListBean>() {
            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onSuccess(BankListBean bankListBean) {
                LogUtils.e(new Gson().toJson(bankListBean));
                // Clearing and then calling addAll replaces the contents without changing the list
                // object. adapter must already exist here, so initView has to run before a
                // response arrives.
                resultBeans.clear();
                resultBeans.addAll(bankListBean.getResult());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.setTitleBar(this, toolbar);
        UIUtils.toolBarListener(this, toolbar);
        toolbarTitle.setText("我的银行卡");
        setRecycler();

    }

    private void setRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        adapter=new MyBankcardAdapter(R.layout.item_my_bankcard,resultBeans);
        // position indexes resultBeans directly, because the adapter shows that same list.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
               if(view.getId()==R.id.linear_bankdefaut){
                    setDefaultBankCard(position);
                }else if(view.getId()==R.id.text_delate){
                   // A new dialog is built on each delete tap, and only its right-hand confirm
                   // button deletes, using the tapped position.
                   customDialog=new CustomDialog(MyBankcardActivity.this);
                   customDialog.setString("确定要删除这张银行卡吗","取消","确认");
                   customDialog.setOnRightClickListener(new CustomDialog.OnRightClickListener() {
                       @Override
                       public void onClick() {
                           deleteBankCard(position);
                           // The dialog closes as soon as the request is sent, not when it
                           // completes.
                           customDialog.dismiss();
                       }
                   });
                   customDialog.show();
               }

            }
        });
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recycler.setAdapter(adapter);
    }

    private void setDefaultBankCard(int position) {
        // The card id is sent to saveBankCard with the literal 2. On code 200 the whole list is
        // fetched again rather than updated locally; any other code shows a failure toast.
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://api.shopping.example:8080")
                .saveBankCard(resultBeans.get(position).getBankCardId(), 2), new Callback<BaseBean>() {
            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                LogUtils.e(new Gson().toJson(baseBean));
                if(baseBean.getCode()==200){
                    getBankList();
                }else{
                    ToastUtil.show(MyBankcardActivity.this,"设置失败！");
                }
            }
        });
    }

    private void deleteBankCard(int position) {
        RetrofitUtils.execute(RetrofitUtils.newIntance("http://api.shopping.example:8080")
                .delBankCard(resultBeans.get(position).getBankCardId()), new Callback<BaseBean>() {
            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                // As in setDefaultBankCard, success reloads the list from the server instead of
                // removing the row locally, and any other code shows a toast.
                if(baseBean.getCode()==200){
                    getBankList();
                }else{
                    ToastUtil.show(MyBankcardActivity.this,"删除失败");
                }
            }
        });
    }

    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.bt_add_card:
                // With at least one card, BINDSTATE 0 and the first card's holder name and
                // identity id go along, so AddBankCardActivity shows that name. With none,
                // BINDSTATE 1 makes it hide that row.
                if (resultBeans.size() > 0) {
                    intent.putExtra("BINDSTATE", 0);
                    intent.putExtra("USERNAME", resultBeans.get(0).getUserName());
                    intent.putExtra("IDENTITYID", resultBeans.get(0).getIdentityId());
                } else {
                    intent.putExtra("BINDSTATE", 1);
                }
                intent.setClass(this, AddBankCardActivity.class);
                startActivity(intent);
                break;
        }
    }
}
