/*
 * Declares the same two fields as BaseBean, code and description, but as a separate class, so
 * neither type can stand in for the other.
 */
package com.welleren.shopping.Bean;

public class CompanyInformationBean {

    private int code;
    private String description;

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
}
