/*
 * Models a list response whose result wraps a content list of goods entries. ContentBean merges
 * the fields of product-list entries and cart entries with three view-state fields, so an entry
 * filled from one source leaves the other source's fields at 0 and null. ContentBean and its two
 * image classes implement Serializable, while ResultBean and ListGoodsBean do not. Single entries
 * can be serialized, but the wrapper cannot.
 */
package com.welleren.shopping.Bean;

import java.io.Serializable;
import java.util.List;

public class ListGoodsBean {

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
     * result and its content list are both null until set, so getResult().getContent() needs two
     * null checks before iterating.
     */
    public static class ResultBean {

        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * 商品列表用 goodId/goodName，购物车(getGoodsSpuCollect)用 goodsId/goodsName/collectId，两套都留着
         * (ConfirmationorderAdapter、ShoppingmallListAdapter 两个都读)。
         * 省代价格 provinceReplenishPrice(ShoppingMallFragment)和 provinceDiscountPrice(AgentListAdapter)都有。
         * num、nowPrice、choose 是界面上用的；不要加 code/result 字段：
         * ProductDetailActivity 把整个 GoodsBean 的 json 转成这个类。
         */
        public static class ContentBean implements Serializable {

            /**
             * For an entry built from cart JSON with goodsId 12 and a goodsName, goodId reads 0
             * and goodName reads null. Code that reads the wrong pair for an entry gets these
             * defaults rather than an error.
             */
            private int goodId;
            private String goodName;
            private int goodsId;
            private String goodsName;
            /**
             * collectId stays 0 for any entry whose JSON lacks the key, such as a product-list
             * entry.
             */
            private int collectId;
            /**
             * price defaults to 0.0. It and nowPrice are separate fields, and nothing here copies
             * one into the other.
             */
            private double price;
            private int sales;
            /**
             * The four replenish prices (expre, share, store, province) and the four discount
             * prices use the same four prefixes. Each is an independent double that stays 0.0 when
             * its key is absent.
             */
            private double expreReplenishPrice;
            private double shareReplenishPrice;
            private double storeReplenishPrice;
            /**
             * A ContentBean built from GoodsBean JSON has no provinceReplenishPrice key to read,
             * so this field stays 0.0 there even when provinceDiscountPrice is set.
             */
            private double provinceReplenishPrice;
            private double expreDiscountPrice;
            private double shareDiscountPrice;
            private double storeDiscountPrice;
            private double provinceDiscountPrice;
            private double deliverPrice;
            /**
             * goodSpuImgs and goodsImg are two lists of the same attachId shape, read from
             * different keys. Either or both can be null, so check the list your source fills.
             */
            private List<GoodSpuImgsBean> goodSpuImgs;
            private List<GoodsImgBean> goodsImg;
            /**
             * num, nowPrice and choose start at 0, 0.0 and false on every new instance. Java
             * serialization keeps their current values when an entry is serialized.
             */
            private int num;
            /**
             * nowPrice is a double like price, so an expression such as 19.9 * 3 yields
             * 59.699999999999996 and needs rounding for display.
             */
            private double nowPrice;
            private boolean choose;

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

            public int getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public int getCollectId() {
                return collectId;
            }

            public void setCollectId(int collectId) {
                this.collectId = collectId;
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

            public double getProvinceReplenishPrice() {
                return provinceReplenishPrice;
            }

            public void setProvinceReplenishPrice(double provinceReplenishPrice) {
                this.provinceReplenishPrice = provinceReplenishPrice;
            }

            public double getExpreDiscountPrice() {
                return expreDiscountPrice;
            }

            public void setExpreDiscountPrice(double expreDiscountPrice) {
                this.expreDiscountPrice = expreDiscountPrice;
            }

            public double getShareDiscountPrice() {
                return shareDiscountPrice;
            }

            public void setShareDiscountPrice(double shareDiscountPrice) {
                this.shareDiscountPrice = shareDiscountPrice;
            }

            public double getStoreDiscountPrice() {
                return storeDiscountPrice;
            }

            public void setStoreDiscountPrice(double storeDiscountPrice) {
                this.storeDiscountPrice = storeDiscountPrice;
            }

            public double getProvinceDiscountPrice() {
                return provinceDiscountPrice;
            }

            public void setProvinceDiscountPrice(double provinceDiscountPrice) {
                this.provinceDiscountPrice = provinceDiscountPrice;
            }

            public double getDeliverPrice() {
                return deliverPrice;
            }

            public void setDeliverPrice(double deliverPrice) {
                this.deliverPrice = deliverPrice;
            }

            public List<GoodSpuImgsBean> getGoodSpuImgs() {
                return goodSpuImgs;
            }

            public void setGoodSpuImgs(List<GoodSpuImgsBean> goodSpuImgs) {
                this.goodSpuImgs = goodSpuImgs;
            }

            public List<GoodsImgBean> getGoodsImg() {
                return goodsImg;
            }

            public void setGoodsImg(List<GoodsImgBean> goodsImg) {
                this.goodsImg = goodsImg;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public double getNowPrice() {
                return nowPrice;
            }

            public void setNowPrice(double nowPrice) {
                this.nowPrice = nowPrice;
            }

            /**
             * The boolean getter uses the is prefix, so JavaBean-style tooling sees a property
             * named choose.
             */
            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }

            /**
             * Both image classes implement Serializable because ContentBean holds lists of them. A
             * non-Serializable element type would make serializing a ContentBean throw
             * NotSerializableException.
             */
            public static class GoodSpuImgsBean implements Serializable {

                private int attachId;

                public int getAttachId() {
                    return attachId;
                }

                public void setAttachId(int attachId) {
                    this.attachId = attachId;
                }
            }

            /**
             * Has the same single attachId as GoodSpuImgsBean but is a separate type, so a list of
             * one cannot be assigned to the other.
             */
            public static class GoodsImgBean implements Serializable {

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
}
