/*
 * Models a response whose result is a single pair of bank names, bankName and englishName, beside
 * the usual int code and description.
 */
package com.welleren.shopping.Bean;

public class BankNameBean {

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
     * Unlike in BankListBean, result here is one object, not a list, and it holds no card number
     * or id. It is null until set, so check it before calling getBankName().
     */
    public static class ResultBean {

        private String bankName;
        private String englishName;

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
    }
}
