/*
 * Models a response whose result is one address object rather than a list, with an int code and a
 * description beside it.
 */
package com.welleren.shopping.Bean;

/**
 * 默认地址，和 AddressBean.ResultBean 字段一样但是单独的类(ConfirmationorderActivity 两个都用)
 */
public class DefultAddressBean {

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
     * Holds only addressId, userName, iphone, counties and address, with no status, province, city
     * or county fields, and is not Serializable. Turning it into an AddressBean.ResultBean means
     * copying these five fields one by one.
     */
    public static class ResultBean {

        /**
         * When result is present but a key is absent, addressId defaults to 0 and the strings
         * default to null.
         */
        private int addressId;
        private String userName;
        private String iphone;
        private String counties;
        private String address;

        public int getAddressId() {
            return addressId;
        }

        public void setAddressId(int addressId) {
            this.addressId = addressId;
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

        public String getCounties() {
            return counties;
        }

        public void setCounties(String counties) {
            this.counties = counties;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
