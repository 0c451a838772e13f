/*
 * Response holder for WeChat payment data: a code and a description, plus a result holding the
 * nonce string, the package value, the sign type and the timestamp.
 */
package com.welleren.shopping.Bean;

import com.google.gson.annotations.SerializedName;

public class WeChatPayInfoBean {

    private int code;
    private String description;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * package 是关键字，字段叫 packageX
     */
    public static class ResultBean {

        /**
         * Every payment field is a String, including the timestamp.
         */
        private String nonceStr;
        /**
         * Gson reads and writes this field under the JSON key "package", while the getter and
         * setter keep the name packageX.
         */
        @SerializedName("package")
        private String packageX;
        private String signType;
        /**
         * Held as text rather than a number, so it passes through unchanged.
         */
        private String timeStamp;

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getSignType() {
            return signType;
        }

        public void setSignType(String signType) {
            this.signType = signType;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }
    }
}
