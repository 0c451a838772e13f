/*
 * Response holder for wallet history: a code and a description, plus a result that wraps a list of
 * records. Each record has an integer type, a handled amount, a money amount, a creation time and
 * a remark.
 */
package com.welleren.shopping.Bean;

import java.util.List;

public class WalletRecordResultBean {

    private int code;
    private String description;
    /**
     * Refers to the nested ResultBean, not the package-level class of that name.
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

        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * One wallet record. All its numeric fields default to 0 or 0.0 when unset.
         */
        public static class ContentBean {

            /**
             * Integer record type; the values it can take are not defined in this class.
             */
            private int type;
            /**
             * An amount held apart from money, so one record carries two separate figures.
             */
            private double handleMoney;
            /**
             * A second amount, also a double, that does not depend on handleMoney.
             */
            private double money;
            private String createTime;
            /**
             * Free text; null when absent.
             */
            private String remark;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public double getHandleMoney() {
                return handleMoney;
            }

            public void setHandleMoney(double handleMoney) {
                this.handleMoney = handleMoney;
            }

            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
