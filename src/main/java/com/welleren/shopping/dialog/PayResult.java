/*
 * Wraps the map returned by the Alipay payV2 call, pulling out the status and result entries.
 */
package com.welleren.shopping.dialog;

import java.util.Map;

/**
 * 支付宝payV2返回结果
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A missing key yields null, and a null map throws NullPointerException here.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    /**
     * 9000为支付成功
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
