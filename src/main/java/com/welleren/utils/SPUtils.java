/*
 * Stores and reads string values in one private preferences file that both methods name, so a key
 * written by setData is read back by getData.
 */
package com.welleren.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取
 */
public class SPUtils {

    /**
     * 保存文件名
     */
    private static final String FILE_NAME = "shopping";

    public static void setData(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // apply updates memory at once and writes to disk in the background, so a getData that
        // follows already sees the value.
        sp.edit().putString(key, value).apply();
    }

    /**
     * 没有保存过时返回 null
     */
    public static String getData(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, null);
    }
}
