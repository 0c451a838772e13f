/*
 * Holds a page of orders: a code and description wrap a ResultBean whose content list has one
 * ContentBean per order, and each order carries its own list of OrderDetail lines with their image
 * references. Order-level data covers status, id, number, total, delivery contact strings,
 * sendType, gradeId, nickName, creation time and express number. Only the classes from ContentBean
 * down implement Serializable, so a whole order, with its lines and images, can be serialized as
 * one object while the page wrapper cannot.
 */
package com.welleren.shopping.Bean;

import java.io.Serializable;
import java.util.List;

public class OrderListBean {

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
     * The page wrapper holds only the content list and is not Serializable.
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
         * status 在 MyOrderListAdapter 里直接读字段，所以是 public。
         * sendType 下单时按 int 传，这里按 ExamineAdapter 的 "1".equals(...) 用 String 接。
         */
        public static class ContentBean implements Serializable {

            /**
             * Writes made straight to this field skip setStatus, so any logic placed in that
             * setter does not run for them; getStatus and the field always return the same value.
             */
            public int status;
            private int orderId;
            private String orderNum;
            /**
             * The total is stored as received and is not recomputed from orderDetails; a sum of
             * doubles such as 3 × 0.1 gives 0.30000000000000004, so totals built in code can
             * differ in the last digits.
             */
            private double allPrice;
            private String address;
            private String userName;
            private String iphone;
            /**
             * Because this is text, a comparison with "1" matches only that exact string; "01" or
             * " 1" would not match.
             */
            private String sendType;
            private int gradeId;
            private String nickName;
            /**
             * Kept as a string; this class does no parsing or format check on it.
             */
            private String createTime;
            /**
             * Stays null until set; an order with no express number and one whose number was never
             * filled in look the same.
             */
            private String expressNo;
            /**
             * The order's line items; the list is null, not empty, when it was never set.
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

            public String getSendType() {
                return sendType;
            }

            public void setSendType(String sendType) {
                this.sendType = sendType;
            }

            public int getGradeId() {
                return gradeId;
            }

            public void setGradeId(int gradeId) {
                this.gradeId = gradeId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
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
             * One purchased line with goods id, name, quantity, unit price and images; its field
             * names and types match OrderdetailBean.ResultBean.OrderDetail one for one.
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
                 * Serializable because an order is serialized together with all of its nested
                 * detail and image objects, and each of them must be serializable for the write to
                 * succeed.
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
}
