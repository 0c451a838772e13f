/*
 * Shows the logged-in user's wallet. initView sets up the toolbar and a three-tab pager of record
 * lists, onResume fetches the balance each time the screen comes back to the front, and
 * onViewClicked opens the withdraw, transfer or bank-card screen. The labels in mTabName drive
 * both the page count and the titles, so the pager and TabLayout stay in step.
 */
package com.welleren.shopping.ui.me.wallet;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.App;
import com.welleren.shopping.Bean.UserWalletBean;
import com.welleren.shopping.Constants;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.shopping.ui.me.WithdrawActivity;
import com.welleren.shopping.ui.me.fragment.WalletAllFragment;
import com.welleren.shopping.ui.me.fragment.WalletGetFragment;
import com.welleren.shopping.ui.me.fragment.WalletPayFragment;
import com.welleren.utils.LogUtils;
import com.welleren.utils.UIUtils;

/**
 * 我的钱包：余额、提现/转账/银行卡入口、钱包记录（全部/收入/支出）
 */
public class MyWalletActivity extends BaseActivity {

    TextView toolbarTitle;
    Toolbar toolbar;
    TextView textMoney;
    Button btnWithdraw;
    Button btnTransfer;
    Button btnBankcard;
    TabLayout tabLayout;
    ViewPager viewPager;

    /**
     * Order matters: index 0 is all records, 1 income and 2 spending, matching the branches in
     * getItem; adding a label adds a page.
     */
    private String[] mTabName = {"全部", "收入", "支出"};

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.setTitleBar(this, toolbar);
        UIUtils.toolBarListener(this, toolbar);
        toolbarTitle.setText("我的钱包");
        // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for
        // that position yet, so each call must build a new instance.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new WalletAllFragment();
                } else if (position == 1) {
                    return new WalletGetFragment();
                }
                return new WalletPayFragment();
            }

            @Override
            public int getCount() {
                return mTabName.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTabName[position];
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initView means a balance changed on the withdraw or
        // transfer screens is shown when the user comes back.
        getWallet();
    }

    private void getWallet() {
        RetrofitUtils.execute(RetrofitUtils.newIntance(Constants.URL.baseUrl)
                .getUserWallet(App.getInstance().getLoginBean().getResult().getUserId()), new Callback<UserWalletBean>() {
            @Override
            public void onSuccess(UserWalletBean bean) {
                if (bean.getCode() == 200) {
                    // Appending an empty string turns whatever getMoney returns into text; a
                    // non-200 reply leaves the previous text in place.
                    textMoney.setText(bean.getResult().getMoney() + "");
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
            }
        });
    }

    /**
     * The binding wires this to the three buttons; each case only picks the target screen, and the
     * single startActivity call follows the switch.
     */
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_withdraw:
                intent.setClass(this, WithdrawActivity.class);
                break;
            case R.id.btn_transfer:
                intent.setClass(this, TransferAccounts_in_Activity.class);
                break;
            case R.id.btn_bankcard:
                intent.setClass(this, MyBankcardActivity.class);
                break;
        }
        startActivity(intent);
    }
}
