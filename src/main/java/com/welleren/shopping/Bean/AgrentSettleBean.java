/*
 * Models a response whose result carries a top-level deliverPrice and a goodsInfo list, and each
 * item in that list has its own deliverPrice.
 */
package com.welleren.shopping.Bean;

import java.io.Serializable;
import java.util.List;

public class AgrentSettleBean {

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
     * ResultBean and GoodsInfoBean both implement Serializable. Java serialization also writes the
     * goodsInfo items, so a non-Serializable item type would make writing the result throw
     * NotSerializableException. The outer AgrentSettleBean is not Serializable.
     */
    public static class ResultBean implements Serializable {

        /**
         * No code here links this value to the per-item deliverPrice fields. Each is stored as
         * given and defaults to 0.0 when absent.
         */
        private double deliverPrice;
        private List<GoodsInfoBean> goodsInfo;

        public double getDeliverPrice() {
            return deliverPrice;
        }

        public void setDeliverPrice(double deliverPrice) {
            this.deliverPrice = deliverPrice;
        }

        public List<GoodsInfoBean> getGoodsInfo() {
            return goodsInfo;
        }

        public void setGoodsInfo(List<GoodsInfoBean> goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        public static class GoodsInfoBean implements Serializable {

            private double deliverPrice;

            public double getDeliverPrice() {
                return deliverPrice;
            }

            public void setDeliverPrice(double deliverPrice) {
                this.deliverPrice = deliverPrice;
            }
        }
    }
}
