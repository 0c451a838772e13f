/*
 * Keeps the running Application in a static field once onCreate runs, so getInstance returns null
 * before that point. getLoginBean parses the JSON stored under "userInfo" again on every call, so
 * changes made to a returned LoginBean are never written back. mlist lives only in memory and is
 * lost with the process.
 */
package com.welleren.shopping;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.welleren.shopping.Bean.LoginBean;
import com.welleren.utils.SPUtils;

import java.util.List;

/**
 * 全局Application
 */
public class App extends Application {

    private static App instance;

    /**
     * 会员等级名称，"全部"在最前（HomeActivity.getAgent 写入）
     */
    private List<String> mlist;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * 当前登录信息，每次从 SharedPreferences 的 "userInfo" 重新读取；未登录时返回 null
     */
    public LoginBean getLoginBean() {
        String userInfo = SPUtils.getData(this, "userInfo");
        if (TextUtils.isEmpty(userInfo)) {
            return null;
        }
        // Gson throws JsonSyntaxException on a malformed stored string instead of returning null.
        return new Gson().fromJson(userInfo, LoginBean.class);
    }

    public List<String> getMlist() {
        return mlist;
    }

    public void setMlist(List<String> mlist) {
        this.mlist = mlist;
    }
}
