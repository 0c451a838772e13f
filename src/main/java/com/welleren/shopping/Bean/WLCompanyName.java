/*
 * Response holder for shipping companies. The payload arrives as text, and the nested ResultBean
 * gives the shape of that text once decoded: a list of shippers, each with a code and a name.
 */
package com.welleren.shopping.Bean;

import java.util.List;

/**
 * result 是一段 json 字符串，LogisticsActivity 再把它解析成 ResultBean
 */
public class WLCompanyName {

    private int code;
    private String description;
    /**
     * Raw text, not an object; getResult never returns a ResultBean.
     */
    private String result;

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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Not referenced by any field of the outer class; it only describes the decoded payload.
     */
    public static class ResultBean {

        private List<ShippersBean> shippers;

        public List<ShippersBean> getShippers() {
            return shippers;
        }

        public void setShippers(List<ShippersBean> shippers) {
            this.shippers = shippers;
        }

        public static class ShippersBean {

            /**
             * The code identifies the shipper, and shipperName holds its display name; both are
             * plain strings.
             */
            private String shipperCode;
            private String shipperName;

            public String getShipperCode() {
                return shipperCode;
            }

            public void setShipperCode(String shipperCode) {
                this.shipperCode = shipperCode;
            }

            public String getShipperName() {
                return shipperName;
            }

            public void setShipperName(String shipperName) {
                this.shipperName = shipperName;
            }
        }
    }
}
