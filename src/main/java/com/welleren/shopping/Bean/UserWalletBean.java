/*
 * Response holder for a wallet balance: a code and a description, plus a result holding a single
 * money amount.
 */
package com.welleren.shopping.Bean;

public class UserWalletBean {

    private int code;
    private String description;
    /**
     * Refers to the nested ResultBean below, not the package-level one.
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

    public static class ResultBean {

        /**
         * Balance as a double; it reads 0.0 if never set.
         */
        private double money;

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }
    }
}
