// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask. Billing stand-in: no payment can be made here, so every
// payV2 call answers "6001" (cancelled), never "9000" (paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付宝 SDK 不可用，未支付");
        return result;
    }
}
