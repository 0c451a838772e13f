/*
 * Shows short toasts, either plain text or a centered custom view that stacks an icon above the
 * text.
 */
package com.welleren.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 提示
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 带图标的提示，居中显示
     */
    public static void showCustom(Context context, String msg, int imgRes) {
        // Built in code rather than inflated: a vertical, centered LinearLayout holding the image
        // first and then the text.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(imgRes);
        TextView textView = new TextView(context);
        textView.setText(msg);
        layout.addView(imageView);
        layout.addView(textView);

        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Zero offsets place the toast exactly at the screen center instead of its default
        // position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
