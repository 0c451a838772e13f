/*
 * Shows the current user's parent account and lets the user dial its phone number. initView reads
 * parentId from the login data held by App. A parentId of 0 means there is no parent and only a
 * message is shown; otherwise getData looks the parent up by id. The call button stays hidden
 * until a lookup succeeds, which is the only place phone is set, so onViewClicked dials that
 * stored number.
 */
package com.welleren.shopping.ui.me;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.App;
import com.welleren.shopping.Bean.GetUserBean;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.shopping.Constants;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.utils.LogUtils;
import com.welleren.utils.ToastUtil;
import com.welleren.utils.UIUtils;

/**
 * 我的上级：昵称、ID、电话，可拨打电话
 */
public class ParentUserActivity extends BaseActivity {

    TextView toolbarTitle;
    Toolbar toolbar;
    TextView textName;
    TextView textPhone;
    Button btnCall;
    /**
     * Set only in onSuccess, and null until then.
     */
    private String phone;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_parent_user;
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.setTitleBar(this, toolbar);
        UIUtils.toolBarListener(this, toolbar);
        toolbarTitle.setText("联系上级");
        // Hidden first so the button cannot be tapped before phone has a value, including when
        // there is no parent.
        btnCall.setVisibility(View.GONE);
        LoginBean loginBean = App.getInstance().getLoginBean();
        int parentId = loginBean.getResult().getUser().getParentId();
        if (parentId == 0) {
            textName.setText("您没有上级");
        } else {
            getData(parentId);
        }
    }

    private void getData(final int parentId) {
        // The id is sent as a string, so parentId 1024 becomes "1024".
        RetrofitUtils.execute(RetrofitUtils.newIntance(Constants.URL.baseUrl).findByUser(parentId + ""), new Callback<GetUserBean>() {
            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onSuccess(GetUserBean data) {
                // Needs both a 200 code and a non-null result; anything else shows the server's
                // description and leaves the button hidden.
                if (data.getCode() == 200 && data.getResult() != null) {
                    phone = data.getResult().getIphone();
                    textName.setText(data.getResult().getNickName() + "(ID: " + parentId + ")");
                    textPhone.setText("电话：" + phone);
                    btnCall.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.show(ParentUserActivity.this, data.getDescription());
                }
            }
        });
    }

    public void onViewClicked(View view) {
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call, so no call permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
