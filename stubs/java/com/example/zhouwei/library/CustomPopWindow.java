// Stand-in for CustomPopwindow 2.x (com.example.zhouwei.library.CustomPopWindow): a builder over
// android.widget.PopupWindow; only the members this app calls.
package com.example.zhouwei.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class CustomPopWindow implements PopupWindow.OnDismissListener {

    private Context mContext;
    private View mContentView;
    private int mWidth;
    private int mHeight;
    private int mAnimationStyle = -1;
    private boolean mOutsideTouchable = true;
    private boolean mIsBackgroundDark;
    private float mBackgroundDarkValue = 0.7f;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private PopupWindow mPopupWindow;
    private Window mDarkWindow;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    /** parent only has to belong to the same Activity; it need not be attached (the Activity supplies the token). */
    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void dissmiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /** The popup went away (dissmiss(), outside touch or back): undo the dimming, tell the app. */
    @Override
    public void onDismiss() {
        if (mDarkWindow != null) {
            WindowManager.LayoutParams params = mDarkWindow.getAttributes();
            params.alpha = 1.0f;
            mDarkWindow.setAttributes(params);
        }
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    private CustomPopWindow build() {
        // Each dimension falls back to WRAP_CONTENT on its own. The library wraps both when either
        // one is 0, so size(300, 0) gives a 300-wide popup here but a wrapped one there.
        mPopupWindow = new PopupWindow(mContentView,
                mWidth == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : mWidth,
                mHeight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : mHeight);
        if (mAnimationStyle != -1) {
            mPopupWindow.setAnimationStyle(mAnimationStyle);
        }
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(mOutsideTouchable);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(this);
        if (mIsBackgroundDark) {
            mDarkWindow = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams params = mDarkWindow.getAttributes();
            // The alpha is used as given. The library replaces a value outside 0 to 1 (exclusive)
            // with its default of 0.7 before dimming the window.
            params.alpha = mBackgroundDarkValue;
            mDarkWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mDarkWindow.setAttributes(params);
        }
        return this;
    }

    public static class PopupWindowBuilder {

        private final CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            mCustomPopWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mCustomPopWindow.mWidth = width;
            mCustomPopWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            mCustomPopWindow.mOutsideTouchable = touchable;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            mCustomPopWindow.mAnimationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            mCustomPopWindow.mIsBackgroundDark = isDark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float darkValue) {
            mCustomPopWindow.mBackgroundDarkValue = darkValue;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener onDismissListener) {
            mCustomPopWindow.mOnDismissListener = onDismissListener;
            return this;
        }

        public CustomPopWindow create() {
            return mCustomPopWindow.build();
        }
    }
}
