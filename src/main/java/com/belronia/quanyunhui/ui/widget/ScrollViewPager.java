/*
 * A ViewPager whose swipe paging can be switched off with setScanScroll. When paging is disabled,
 * the pager neither intercepts nor handles touches, so children still receive them and the pages
 * stay put. Programmatic page changes are unaffected.
 */
package com.belronia.quanyunhui.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ScrollViewPager extends ViewPager {
    private boolean scrollEnabled = true;
    public ScrollViewPager(Context context) {
        super(context);
    }

    /**
     * Takes effect from the next touch event; paging is enabled by default.
     */
    public void setScanScroll(boolean isEnable)
    {
        this.scrollEnabled=isEnable;
    }
    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }
}
