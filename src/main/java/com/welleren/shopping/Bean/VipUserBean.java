/*
 * Response holder for a list of users: a code and a description, plus a list of entries. Each
 * entry gives a nickname, a user name, a grade name, a phone string and an order count.
 */
package com.welleren.shopping.Bean;

import java.util.List;

public class VipUserBean {

    private int code;
    private String description;
    /**
     * Null until set; each element describes one user.
     */
    private List<ResultBean> result;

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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One user row. Unlike the region and video entries, it is not Serializable.
     */
    public static class ResultBean {

        private String nickName;
        private String userName;
        private String gradeName;
        /**
         * Held as a String, so any leading zeros or symbols are kept as given.
         */
        private String iphone;
        /**
         * Integer count that defaults to 0 when unset.
         */
        private int orders;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getIphone() {
            return iphone;
        }

        public void setIphone(String iphone) {
            this.iphone = iphone;
        }

        public int getOrders() {
            return orders;
        }

        public void setOrders(int orders) {
            this.orders = orders;
        }
    }
}
