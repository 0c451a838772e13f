/*
 * Receives WeChat payment results. Each incoming intent, at creation or through onNewIntent, goes
 * to the SDK's handleIntent, which calls onResp. A pay response is posted on EventBus as
 * EVENT_ONLINE_PAY with success or fail, and then the activity finishes.
 */
package com.welleren.shopping.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welleren.shopping.Bean.EventMessage;
import com.welleren.shopping.Constants;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调，通过EventBus通知OrderDialog
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when the activity is reused for a new result.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 成功，-1 错误，-2 用户取消
            if (resp.errCode == 0) {
                EventBus.getDefault().post(new EventMessage(Constants.EVENT_ONLINE_PAY, Constants.EVENT_SUCCESS));
            } else {
                // Any non-zero code, whether an error or a cancel, is reported as EVENT_FAIL.
                EventBus.getDefault().post(new EventMessage(Constants.EVENT_ONLINE_PAY, Constants.EVENT_FAIL));
            }
        }
        // Finishing on every response, pay or not, keeps this screen from staying visible.
        finish();
    }
}
