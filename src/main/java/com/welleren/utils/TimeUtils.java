/*
 * Runs a fixed 60-second countdown on a TextView. The view is disabled while counting, and its
 * given text and enabled state come back at the end.
 */
package com.welleren.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的60秒倒计时
 */
public class TimeUtils {

    private static final int TOTAL_SECONDS = 60;

    private Activity activity;
    private TextView textView;
    private String text;
    private int interval;

    /**
     * @param text     倒计时结束后恢复的文字
     * @param interval 每次刷新的间隔（秒）
     */
    public TimeUtils(Activity activity, TextView textView, String text, int interval) {
        this.activity = activity;
        this.textView = textView;
        this.text = text;
        this.interval = interval;
    }

    public void RunTimer() {
        textView.setEnabled(false);
        // The refresh interval is given in seconds and converted to milliseconds here.
        new CountDownTimer(TOTAL_SECONDS * 1000L, interval * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (activity.isFinishing()) {
                    // After cancel the timer sends no more callbacks, so onFinish does not touch
                    // the view of a closing screen and the view stays disabled.
                    cancel();
                    return;
                }
                // Adding 999 before dividing rounds up: 59400 ms shows 60s and 400 ms shows 1s.
                textView.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                textView.setText(text);
                textView.setEnabled(true);
            }
        }.start();
    }
}
