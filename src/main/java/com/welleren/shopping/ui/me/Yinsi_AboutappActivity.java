/*
 * Shows an agreement page whose number comes from the "from" extra. initView titles the screen and
 * passes that number to getData, which fetches the page's HTML and loads it into the WebView, or
 * toasts the server's description when the reply code is not 200.
 */
package com.welleren.shopping.ui.me;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.welleren.shopping.Bean.AgreeBean;
import com.welleren.shopping.Constants;
import com.welleren.shopping.Http.RetrofitUtils;
import com.welleren.shopping.Interfaces.Callback;
import com.welleren.shopping.R;
import com.welleren.shopping.ui.home.BaseActivity;
import com.welleren.utils.LogUtils;
import com.welleren.utils.ToastUtil;
import com.welleren.utils.UIUtils;

/**
 * 协议页：extra "from" 是协议编号（2 用户协议与隐私政策，3 关于我们）
 */
public class Yinsi_AboutappActivity extends BaseActivity {

    TextView toolbarTitle;
    Toolbar toolbar;
    WebView webview;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_yinsi_aboutapp;
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.setTitleBar(this, toolbar);
        UIUtils.toolBarListener(this, toolbar);
        // A missing extra falls back to 2, so any value other than 3 gets the agreement title
        // while the number itself is still sent to the server unchanged.
        int from = getIntent().getIntExtra("from", 2);
        toolbarTitle.setText(from == 3 ? "关于我们" : "用户协议与隐私政策");
        getData(from);
    }

    private void getData(int from) {
        RetrofitUtils.execute(RetrofitUtils.newIntance(Constants.URL.baseUrl).getAgree(from), new Callback<AgreeBean>() {
            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onSuccess(AgreeBean bean) {
                if (bean.getCode() == 200) {
                    // A null base URL loads the markup without a page origin; getContext carries
                    // the HTML itself rather than a link.
                    webview.loadDataWithBaseURL(null, bean.getResult().getContext(), "text/html", "UTF-8", null);
                } else {
                    ToastUtil.show(Yinsi_AboutappActivity.this, bean.getDescription());
                }
            }
        });
    }
}
