/*
 * Holds the full detail of one order: a code and description around a single ResultBean. Besides
 * the fields shared with the order list, it carries the delivery price, a remark, and the pay,
 * delivery and cancel times. Unlike the list beans, every class here, the outer one included,
 * implements Serializable, so the whole response can be serialized as one object graph. The nested
 * OrderDetail and GoodsSpuImgListBean repeat their OrderListBean counterparts field for field.
 */
package com.welleren.shopping.Bean;

import java.io.Serializable;
import java.util.List;

public class OrderdetailBean implements Serializable {

    private int code;
    private String description;
    /**
     * A single order rather than a list; it is null until set.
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

    /**
     * OrderDetailActivity 把它转 json 再读成 OrderListBean.ResultBean.ContentBean，
     * 同名字段类型要一致(expressNo 给物流页用)。
     */
    public static class ResultBean implements Serializable {

        /**
         * Private here but public in OrderListBean's ContentBean; both are int, so the types still
         * agree.
         */
        private int status;
        private int orderId;
        private String orderNum;
        private double allPrice;
        /**
         * Only this class has deliverPrice, remark, payTime, deliveryTime and cancelTime;
         * OrderListBean.ResultBean.ContentBean has no such fields. In turn, that class's sendType,
         * gradeId and nickName have no counterpart here.
         */
        private double deliverPrice;
        private String remark;
        private String createTime;
        /**
         * The pay, delivery and cancel times are plain strings that stay null when unset; no
         * parsing is done here.
         */
        private String payTime;
        private String deliveryTime;
        private String cancelTime;
        private String address;
        private String userName;
        private String iphone;
        /**
         * Has the same name and String type as the field in OrderListBean's ContentBean.
         */
        private String expressNo;
        /**
         * Typed with this class's own OrderDetail, not OrderListBean's; the two match only by
         * field names and types, so Java will not assign a list of one to a variable typed as a
         * list of the other.
         */
        private List<OrderDetail> orderDetails;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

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

        public double getDeliverPrice() {
            return deliverPrice;
        }

        public void setDeliverPrice(double deliverPrice) {
            this.deliverPrice = deliverPrice;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public String getCancelTime() {
            return cancelTime;
        }

        public void setCancelTime(String cancelTime) {
            this.cancelTime = cancelTime;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getIphone() {
            return iphone;
        }

        public void setIphone(String iphone) {
            this.iphone = iphone;
        }

        public String getExpressNo() {
            return expressNo;
        }

        public void setExpressNo(String expressNo) {
            this.expressNo = expressNo;
        }

        public List<OrderDetail> getOrderDetails() {
            return orderDetails;
        }

        public void setOrderDetails(List<OrderDetail> orderDetails) {
            this.orderDetails = orderDetails;
        }

        /**
         * Has the same five fields with the same types as
         * OrderListBean.ResultBean.ContentBean.OrderDetail, so a change to either one has to be
         * made in both.
         */
        public static class OrderDetail implements Serializable {

            private int goodsId;
            private String goodsName;
            private int goodsNum;
            private double goodsPrice;
            private List<GoodsSpuImgListBean> goodsSpuImgList;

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

            public double getGoodsPrice() {
                return goodsPrice;
            }

            public void setGoodsPrice(double goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public List<GoodsSpuImgListBean> getGoodsSpuImgList() {
                return goodsSpuImgList;
            }

            public void setGoodsSpuImgList(List<GoodsSpuImgListBean> goodsSpuImgList) {
                this.goodsSpuImgList = goodsSpuImgList;
            }

            /**
             * The last link in the Serializable chain that starts at the outer bean; removing
             * Serializable from any class in that chain makes serializing a filled-in response
             * fail.
             */
            public static class GoodsSpuImgListBean implements Serializable {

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
