/*
 * Logs errors under one fixed tag; a null message is written as the text null.
 */
package com.welleren.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {

    private static final String TAG = "shopping";

    public static void e(String msg) {
        // getMessage() 可能为 null
        Log.e(TAG, String.valueOf(msg));
    }
}
