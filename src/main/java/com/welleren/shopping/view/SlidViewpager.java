/*
 * Lets the owner switch swipe paging off: when isCanScroll is false, both touch hooks return
 * false, so the pager ignores drags but setCurrentItem still changes pages.
 */
package com.welleren.shopping.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以禁止左右滑动的ViewPager
 */
public class SlidViewpager extends ViewPager {
    private boolean isCanScroll = true;

    public SlidViewpager(Context context) {
        super(context);
    }

    public SlidViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置是否可以滑动，false时只能通过setCurrentItem切换
     */
    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here also lets child views receive the touch instead of the pager taking
        // it over.
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onTouchEvent(ev);
    }
}
