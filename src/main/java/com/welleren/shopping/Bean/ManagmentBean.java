/*
 * Holds a response with an int code and a description around a single ResultBean that describes
 * one manager record: a numeric managerId plus five string fields. The class only stores and
 * returns these values. It checks no format on the phone, id-card or other strings.
 */
package com.welleren.shopping.Bean;

public class ManagmentBean {

    private int code;
    private String description;
    /**
     * A single record rather than a list; it is null until set, so readers must guard it before
     * calling its getters.
     */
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
     * overSea 保存时按 int 传，ManagementProveActivity 用 "0".equals(...) 读，所以这里是 String
     */
    public static class ResultBean {

        /**
         * The only numeric field in the record; it reads 0 if it was never set.
         */
        private int managerId;
        private String trueName;
        private String iphone;
        private String idCard;
        private String weChart;
        /**
         * Values are compared as text, so "0", "00" and " 0" are three different values here.
         */
        private String overSea;

        public int getManagerId() {
            return managerId;
        }

        public void setManagerId(int managerId) {
            this.managerId = managerId;
        }

        public String getTrueName() {
            return trueName;
        }

        public void setTrueName(String trueName) {
            this.trueName = trueName;
        }

        public String getIphone() {
            return iphone;
        }

        public void setIphone(String iphone) {
            this.iphone = iphone;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getWeChart() {
            return weChart;
        }

        public void setWeChart(String weChart) {
            this.weChart = weChart;
        }

        public String getOverSea() {
            return overSea;
        }

        public void setOverSea(String overSea) {
            this.overSea = overSea;
        }
    }
}
