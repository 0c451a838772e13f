/*
 * Request item of a goods id and a quantity. Unlike the other request items here, the id is typed
 * as String.
 */
package com.welleren.shopping.Bean.req;

/**
 * goodsId 在 AgentFragment、WillSendOrderActivity 里按字符串传(x + "")
 */
public class AgentJson {

    private String goodsId;
    /**
     * Plain int quantity; no bounds are checked.
     */
    private int goodsNum;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }
}
