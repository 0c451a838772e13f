/*
 * Response holder for a saved order: a code and a description, plus one nested result that carries
 * the new order's id, number and total price.
 */
package com.welleren.shopping.Bean;

public class SaveOrderBean {

    private int code;
    private String description;
    /**
     * Inside this class, ResultBean means the nested type declared below, not the top-level
     * ResultBean in the same package.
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

        private int orderId;
        /**
         * The order number is held as text, separate from the integer orderId.
         */
        private String orderNum;
        /**
         * Order total held as a double; it is 0.0 when never set.
         */
        private double allPrice;

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public double getAllPrice() {
            return allPrice;
        }

        public void setAllPrice(double allPrice) {
            this.allPrice = allPrice;
        }
    }
}
