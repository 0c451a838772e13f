/*
 * Wraps a single text payload: result holds one context string beside the usual int code and
 * description.
 */
package com.welleren.shopping.Bean;

public class AgreeBean {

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
         * Both result and context can be null, so getResult().getContext() needs result checked
         * first.
         */
        private String context;

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }
    }
}
