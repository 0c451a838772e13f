/*
 * Models a single-product response. result holds goodId, goodName, price, sales, myStock, remark,
 * several price variants and a list of image attachIds.
 */
package com.welleren.shopping.Bean;

import java.util.List;

public class GoodsBean {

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
     * Field names here match ListGoodsBean.ResultBean.ContentBean for goodId, goodName, price,
     * sales, deliverPrice, the three replenish prices, provinceDiscountPrice and goodSpuImgs, so
     * the same JSON fills both types by name.
     */
    public static class ResultBean {

        private int goodId;
        private String goodName;
        /**
         * All price fields are doubles that default to 0.0 when absent, so a missing price and a
         * price of zero look the same.
         */
        private double price;
        private int sales;
        /**
         * myStock and remark have no field in ContentBean. They are dropped when this JSON is
         * turned into that class, and only this type exposes them.
         */
        private int myStock;
        private String remark;
        private double deliverPrice;
        private double expreReplenishPrice;
        private double shareReplenishPrice;
        private double storeReplenishPrice;
        /**
         * Only provinceDiscountPrice exists here, not provinceReplenishPrice. A product with
         * provinceDiscountPrice 8.5 therefore becomes a ContentBean with provinceDiscountPrice 8.5
         * and provinceReplenishPrice 0.0.
         */
        private double provinceDiscountPrice;
        /**
         * Null when the key is absent, not an empty list.
         */
        private List<GoodSpuImgsBean> goodSpuImgs;

        public int getGoodId() {
            return goodId;
        }

        public void setGoodId(int goodId) {
            this.goodId = goodId;
        }

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public int getMyStock() {
            return myStock;
        }

        public void setMyStock(int myStock) {
            this.myStock = myStock;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public double getDeliverPrice() {
            return deliverPrice;
        }

        public void setDeliverPrice(double deliverPrice) {
            this.deliverPrice = deliverPrice;
        }

        public double getExpreReplenishPrice() {
            return expreReplenishPrice;
        }

        public void setExpreReplenishPrice(double expreReplenishPrice) {
            this.expreReplenishPrice = expreReplenishPrice;
        }

        public double getShareReplenishPrice() {
            return shareReplenishPrice;
        }

        public void setShareReplenishPrice(double shareReplenishPrice) {
            this.shareReplenishPrice = shareReplenishPrice;
        }

        public double getStoreReplenishPrice() {
            return storeReplenishPrice;
        }

        public void setStoreReplenishPrice(double storeReplenishPrice) {
            this.storeReplenishPrice = storeReplenishPrice;
        }

        public double getProvinceDiscountPrice() {
            return provinceDiscountPrice;
        }

        public void setProvinceDiscountPrice(double provinceDiscountPrice) {
            this.provinceDiscountPrice = provinceDiscountPrice;
        }

        public List<GoodSpuImgsBean> getGoodSpuImgs() {
            return goodSpuImgs;
        }

        public void setGoodSpuImgs(List<GoodSpuImgsBean> goodSpuImgs) {
            this.goodSpuImgs = goodSpuImgs;
        }

        /**
         * Each image entry holds only an int attachId. Unlike ContentBean.GoodSpuImgsBean, which
         * has the same shape, this class is not Serializable.
         */
        public static class GoodSpuImgsBean {

            private int attachId;

            public int getAttachId() {
                return attachId;
            }

            public void setAttachId(int attachId) {
                this.attachId = attachId;
            }
        }

        public static class SpecListBean {
        }
    }
}
