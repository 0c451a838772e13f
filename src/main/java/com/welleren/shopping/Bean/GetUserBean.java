/*
 * Wraps a response whose result is a LoginBean.ResultBean.UserBean directly. It skips the
 * ResultBean layer that holds userId in LoginBean, so no user id can be read from this type.
 */
package com.welleren.shopping.Bean;

/**
 * findByUser 的返回，result 与 LoginBean 里的 user 同一个类
 * (MineFragment 里 setUser(data.getResult()))
 */
public class GetUserBean {

    private int code;
    private String description;
    private LoginBean.ResultBean.UserBean result;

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

    public LoginBean.ResultBean.UserBean getResult() {
        return result;
    }

    public void setResult(LoginBean.ResultBean.UserBean result) {
        this.result = result;
    }
}
