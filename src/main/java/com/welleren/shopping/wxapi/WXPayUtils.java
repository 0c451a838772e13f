/*
 * Hands a pay request to the WeChat SDK. Every field of the request, signature included, is
 * prepared elsewhere and copied in unchanged. The caller fills a WXPayBuilder through its chained
 * setters, passes it to the constructor, then calls toWXPayNotSign with an Activity. Nothing is
 * checked or signed here, so an unset field goes out as null.
 */
package com.welleren.shopping.wxapi;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付，参数和签名都由服务端给出
 */
public class WXPayUtils {
    /**
     * Read only when toWXPayNotSign runs, so setter calls made after construction still reach the
     * request.
     */
    private WXPayBuilder builder;

    public WXPayUtils(WXPayBuilder builder) {
        this.builder = builder;
    }

    /**
     * 调起微信支付，结果在WXPayEntryActivity中返回
     */
    public void toWXPayNotSign(Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, builder.appId);
        // The app id is registered with the SDK in the same call, before the request is sent.
        api.registerApp(builder.appId);
        PayReq req = new PayReq();
        req.appId = builder.appId;
        req.partnerId = builder.partnerId;
        req.prepayId = builder.prepayId;
        req.packageValue = builder.packageValue;
        req.nonceStr = builder.nonceStr;
        req.timeStamp = builder.timeStamp;
        req.sign = builder.sign;
        api.sendReq(req);
    }

    /**
     * It is nested, so the outer class can read its private fields directly. Each setter returns
     * the same builder so the calls can be chained.
     */
    public static class WXPayBuilder {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public WXPayBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public WXPayBuilder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public WXPayBuilder setPrepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public WXPayBuilder setPackageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public WXPayBuilder setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public WXPayBuilder setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public WXPayBuilder setSign(String sign) {
            this.sign = sign;
            return this;
        }
    }
}
