/*
 * Request item of a goods id, a goods name and a quantity. It has the same fields as GoodsJson.
 */
package com.welleren.shopping.Bean.req;

public class OrderJson {

    private int goodsId;
    private String goodsName;
    /**
     * Stored as given; nothing checks that it is positive.
     */
    private int goodsNum;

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

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }
}
