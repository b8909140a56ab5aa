/*
 * A ViewPager whose paging can be switched off. While locked it neither intercepts nor handles
 * touches, and an IllegalArgumentException thrown while intercepting is treated as not
 * intercepting.
 */
package com.cyratro.library.widget.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 加入滑动事件判断，防止抛出一些异常事件
 */
public class HackyViewPager extends ViewPager {

	private boolean locked;

	public HackyViewPager(Context context) {
		super(context);
		locked = false;
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public boolean isLocked() {
		return locked;
	}
	
	public void toggleLock() {
		locked = !locked;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!locked) {
			// The exception is printed and swallowed, so the gesture passes on to child views
			// instead of crashing.
			try {
				return super.onInterceptTouchEvent(ev);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// This short-circuits, so a locked pager never forwards the event to the base class.
		return !locked && super.onTouchEvent(ev);
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}
}
