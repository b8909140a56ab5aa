/*
 * Gives a LinearLayout that takes over a gesture as soon as it starts moving, so its children
 * still get taps but never drags.
 */
package com.belronia.quanyunhui.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class ForbidMoveLinearLayout extends LinearLayout {
    public ForbidMoveLinearLayout(Context context) {
        super(context);
    }

    public ForbidMoveLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForbidMoveLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 禁用滚动
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Claiming the move sends a cancel to the child that received the down event, and the
            // rest of the gesture goes to this layout's own onTouchEvent.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
