/*
 * Activity helpers for dimming the window, closing on the toolbar's back button and parsing an
 * int, plus a Banner image loader that hands any path object to Glide.
 */
package com.welleren.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 界面工具
 */
public class UIUtils {

    /**
     * 设置窗口背景透明度（弹窗时变暗，关闭时恢复 1f）
     */
    public static void backgroundAlpha(float bgAlpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Changing the copy alone does nothing; the window applies the new alpha only when the
        // attributes are set back on the next line.
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 标题栏返回键关闭当前页面
     */
    public static void toolBarListener(final Activity activity, Toolbar toolbar) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public static int stringtoint(String s) {
        // Throws NumberFormatException for null, empty or non-numeric text.
        return Integer.parseInt(s);
    }

    /**
     * Banner 图片加载
     */
    public static class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The path is passed through as given, so it may be a URL string, a resource id or any
            // other model Glide accepts.
            Glide.with(context).load(path).into(imageView);
        }
    }
}
