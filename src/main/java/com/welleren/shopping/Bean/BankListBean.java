/*
 * Models a response whose result lists bank card entries. Each entry holds a bankCardId, the
 * cardNum, the bank name in two fields (bankName and englishName), an int status, and the userName
 * and identityId strings.
 */
package com.welleren.shopping.Bean;

import java.util.List;

public class BankListBean {

    private int code;
    private String description;
    private List<ResultBean> result;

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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Uses the same bankName and englishName pair as BankNameBean.ResultBean, but the two are
     * separate classes, so a value of one type cannot be assigned to the other.
     */
    public static class ResultBean {

        private int bankCardId;
        /**
         * Kept as a String, so leading zeros survive and no numeric range applies. A 19-digit
         * value such as 9999999999999999999 would exceed Long.MAX_VALUE, which is
         * 9223372036854775807.
         */
        private String cardNum;
        private String bankName;
        private String englishName;
        /**
         * status is a plain int with no range checked here, and it defaults to 0 when absent.
         */
        private int status;
        private String userName;
        private String identityId;

        public int getBankCardId() {
            return bankCardId;
        }

        public void setBankCardId(int bankCardId) {
            this.bankCardId = bankCardId;
        }

        public String getCardNum() {
            return cardNum;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getEnglishName() {
            return englishName;
        }

        public void setEnglishName(String englishName) {
            this.englishName = englishName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getIdentityId() {
            return identityId;
        }

        public void setIdentityId(String identityId) {
            this.identityId = identityId;
        }
    }
}
