/*
 * Holds a warehouse listing: a code and description around a ResultBean whose content list carries
 * one ContentBean per product. Each product mixes data that comes with it (id, name, stock, price
 * and images) with two fields kept for the screen, goodsNum and choose, which start at 0 and
 * false. ContentBean and ImgListBean implement Serializable, so a single product can be serialized
 * on its own. The outer wrappers are not Serializable.
 */
package com.welleren.shopping.Bean;

import java.io.Serializable;
import java.util.List;

public class MyWareHouseBean {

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

    public static class ResultBean {

        /**
         * The list reference is returned exactly as stored; it is null, not empty, when it was
         * never set.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * num 是库存，goodsNum 是选的数量(界面用)
         */
        public static class ContentBean implements Serializable {

            private int goodsId;
            private String goodsName;
            private int num;
            private double price;
            private List<ImgListBean> imgList;
            /**
             * Starts at 0 for every new instance; the setter stores any int it is given, so
             * keeping the value within num is left to the caller.
             */
            private int goodsNum;
            /**
             * Selection flag; it stays false for each new instance until setChoose(true) is
             * called.
             */
            private boolean choose;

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

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public List<ImgListBean> getImgList() {
                return imgList;
            }

            public void setImgList(List<ImgListBean> imgList) {
                this.imgList = imgList;
            }

            public int getGoodsNum() {
                return goodsNum;
            }

            public void setGoodsNum(int goodsNum) {
                this.goodsNum = goodsNum;
            }

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }

            /**
             * Must stay Serializable: serializing a ContentBean with a non-empty imgList writes
             * each element, and one element that is not serializable makes the write fail with
             * NotSerializableException.
             */
            public static class ImgListBean implements Serializable {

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
