/*
 * Result holder whose payload is a plain string rather than a nested object, alongside the integer
 * code and description.
 */
package com.welleren.shopping.Bean;

public class ResulBaseBean {

    private int code;
    private String description;
    /**
     * Kept as raw text; nothing in this class parses it.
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
}
