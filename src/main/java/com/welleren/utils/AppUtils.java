/*
 * Static helpers for views and text: null-to-empty text, inflating an empty-list layout, immersive
 * full-screen flags, and an ID-number check that delegates to Identity.
 */
package com.welleren.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 通用工具
 */
public class AppUtils {

    /**
     * null 显示为空字符串
     */
    public static String EmptyText(String text) {
        return text == null ? "" : text;
    }

    /**
     * 列表空布局
     */
    public static View EmptyView(Context context, int layoutRes) {
        // With a null root the inflated view is not attached, and the layout parameters of its XML
        // root are not applied.
        return LayoutInflater.from(context).inflate(layoutRes, null);
    }

    /**
     * 隐藏状态栏和导航栏（全屏沉浸）
     */
    public static void fullScreenImmersive(View view) {
        // The flags are ORed so that one call hides both bars while content lays out behind them.
        // With STICKY, a swipe shows the bars only briefly.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        view.setSystemUiVisibility(uiOptions);
    }

    /**
     * 身份证号是否正确
     */
    public static boolean isIDcardNO(String idCard) {
        // Identity.checkIDCard returns true for a wrong number, so negating it makes this true
        // only for a valid one.
        return !Identity.checkIDCard(idCard);
    }
}
