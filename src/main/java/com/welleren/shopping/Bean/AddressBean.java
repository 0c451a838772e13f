/*
 * Models a response with an int code, a description and a list of address entries. Each ResultBean
 * entry holds an int addressId, the userName, iphone, counties and address strings, and int
 * status, province, city and county values.
 */
package com.welleren.shopping.Bean;

import java.io.Serializable;
import java.util.List;

public class AddressBean {

    private int code;
    private String description;
    /**
     * result stays null unless set, so callers need a null check before iterating.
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
     * Only this nested class implements Serializable. One entry, or a list of entries, can be
     * written with Java serialization, for example as an Intent extra. Writing a whole AddressBean
     * would throw NotSerializableException.
     */
    public static class ResultBean implements Serializable {

        /**
         * Every field left unset keeps its Java default: 0 for the ints and null for the strings.
         * An addressId of 0 therefore cannot be told apart from a missing one.
         */
        private int addressId;
        private String userName;
        private String iphone;
        private String counties;
        private String address;
        private int status;
        private int province;
        private int city;
        private int county;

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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getProvince() {
            return province;
        }

        public void setProvince(int province) {
            this.province = province;
        }

        public int getCity() {
            return city;
        }

        public void setCity(int city) {
            this.city = city;
        }

        public int getCounty() {
            return county;
        }

        public void setCounty(int county) {
            this.county = county;
        }
    }
}
