/*
 * Shows the user's orders as five tabs over a ViewPager and opens on the tab index passed in the
 * intent's int extra "type", defaulting to 0. initView adds a tab per name, gives the pager an
 * OrderAdapter built from the same name array, links the TabLayout to the pager, then selects the
 * requested tab. The tabLayout and viewPager fields and the back-button click are wired by
 * MyOrderActivity_ViewBinding.
 */
package com.welleren.shopping.ui.order;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.shopping.ui.order.adpter.OrderAdapter;

public class MyOrderActivity extends BaseActivity {

    private String[] mTabName = {"全部","待付款","待发货","待收货","已完成"};

    TabLayout tabLayout;
    ViewPager viewPager;
    private int orderType = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
    }

    @Override
    protected void initView() {
        super.initView();
        for (String tab_name : mTabName) {
            tabLayout.addTab(tabLayout.newTab().setText(tab_name));
        }

        // Read before the tabs are selected below.
        orderType = getIntent().getIntExtra("type",0);

        viewPager.setAdapter(new OrderAdapter(getSupportFragmentManager(), mTabName));
        tabLayout.setupWithViewPager(viewPager);
        // getTabAt returns null for an index outside 0–4, so the "type" extra must be a valid tab
        // index.
        tabLayout.getTabAt(orderType).select();//默认选中传入的标签
    }


    public void onViewClicked(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        }
    }
}
