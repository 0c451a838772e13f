/*
 * Request item linking a collect id, a quantity and a goods id; all three are ints.
 */
package com.welleren.shopping.Bean.req;

public class MallJson {

    private int collectId;
    private int num;
    private int goodsId;

    public int getCollectId() {
        return collectId;
    }

    public void setCollectId(int collectId) {
        this.collectId = collectId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }
}
