/*
 * Settings screen whose four entries open account management, the about page or the management
 * rules, or log the user out. One click handler switches on the view id. Logging out deletes the
 * stored "userInfo" and restarts at the home activity in a fresh task.
 */
package com.welleren.shopping.ui.me;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.shopping.ui.home.HomeActivity;
import com.welleren.shopping.ui.home.activity.mine.ManagementRulesActivity;
import com.welleren.shopping.ui.home.activity.mine.PersionSeetingActivity;
import com.welleren.utils.SPUtils;
import com.welleren.utils.UIUtils;

/**
 * 设置：帐号管理、关于我们、管理规则、退出登录
 */
public class SettingActivity extends BaseActivity {

    TextView toolbarTitle;
    Toolbar toolbar;
    TextView textAccount;
    TextView textAbout;
    TextView textRules;
    Button btnLogout;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.setTitleBar(this, toolbar);
        UIUtils.toolBarListener(this, toolbar);
        toolbarTitle.setText("设置");
    }

    public void onViewClicked(View view) {
        // One Intent serves every case; an id not listed leaves it unused and nothing starts.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.text_account:
                // The account and rules pages are opened with no extras; only the about page
                // receives "from".
                intent.setClass(this, PersionSeetingActivity.class);
                startActivity(intent);
                break;
            case R.id.text_about:
                // 协议编号 3：关于我们
                intent.putExtra("from", 3);
                intent.setClass(this, Yinsi_AboutappActivity.class);
                startActivity(intent);
                break;
            case R.id.text_rules:
                intent.setClass(this, ManagementRulesActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_logout:
                // null 即删除登录信息，首页按未登录处理
                SPUtils.setData(this, "userInfo", null);
                // 回到首页商城；首页是 singleTask，清掉旧任务，"我的"页不再留着旧用户
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setClass(this, HomeActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }
}
