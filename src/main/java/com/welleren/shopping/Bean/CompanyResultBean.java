/*
 * Models a response whose result is one business record. It holds an int businessId, the busName,
 * creditCode, address and bankNum strings, and a list of images referenced only by attachId.
 */
package com.welleren.shopping.Bean;

import java.util.List;

public class CompanyResultBean {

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
     * result is a single object, not a list, so one response describes at most one business.
     */
    public static class ResultBean {

        private int businessId;
        private String busName;
        /**
         * creditCode and bankNum are Strings, so leading zeros or letters are kept as given and
         * long values cannot overflow a numeric type.
         */
        private String creditCode;
        private String address;
        private String bankNum;
        /**
         * Holds image references, not image data. The list is null when absent, so iterate only
         * after a null check.
         */
        private List<BusinessImgListBean> businessImgList;

        public int getBusinessId() {
            return businessId;
        }

        public void setBusinessId(int businessId) {
            this.businessId = businessId;
        }

        public String getBusName() {
            return busName;
        }

        public void setBusName(String busName) {
            this.busName = busName;
        }

        public String getCreditCode() {
            return creditCode;
        }

        public void setCreditCode(String creditCode) {
            this.creditCode = creditCode;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBankNum() {
            return bankNum;
        }

        public void setBankNum(String bankNum) {
            this.bankNum = bankNum;
        }

        public List<BusinessImgListBean> getBusinessImgList() {
            return businessImgList;
        }

        public void setBusinessImgList(List<BusinessImgListBean> businessImgList) {
            this.businessImgList = businessImgList;
        }

        /**
         * Each entry carries only an int attachId, with no URL or file data, and an absent id
         * reads as 0.
         */
        public static class BusinessImgListBean {

            private int attachId;

            public int getAttachId() {
                return attachId;
            }

            public void setAttachId(int attachId) {
                this.attachId = attachId;
            }
        }
    }
}
