/*
 * The outer class declares no fields or methods. Only its nested JsonBean carries data: goodsId
 * and userId as strings and an int num.
 */
package com.welleren.shopping.Bean;

/**
 * 加入购物车(GoodCollect)的 json 参数，用的是里面的 JsonBean；
 * goodsId、userId 在 ProductDetailActivity 里是字符串
 */
public class Bodyy {

    public static class JsonBean {

        private String goodsId;
        /**
         * num stays 0 until setNum is called, since no constructor sets it.
         */
        private int num;
        private String userId;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
