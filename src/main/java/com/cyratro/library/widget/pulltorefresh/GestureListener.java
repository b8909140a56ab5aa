/*
 * Callback contract for touch gestures: a raw touch with an up flag, down, fling velocities and
 * scroll distances.
 */
package com.cyratro.library.widget.pulltorefresh;

import android.view.MotionEvent;

public interface GestureListener {

    void onTouch(MotionEvent e, boolean isUp);

    void onDown(MotionEvent e);

    void onFling(MotionEvent e, MotionEvent e1, float velocityX, float velocityY);

    void onScroll(MotionEvent e, MotionEvent e1, float distanceX, float distanceY);

}
