/*
 * Drives a RefreshLayout built in code, holding one plain child and laid out at 1080×1920, with
 * synthetic drags, and counts its refresh and load-more callbacks. Order matters here. A second
 * pull-down while refreshing is ignored, and finishRefresh comes before load-more is tried. After
 * setHasMoreData(false), pull-up no longer loads while pull-down still refreshes.
 */
package com.cyratro.library.widget.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class RefreshLayoutTest {

    /**
     * Bumped by the listener. JUnit builds a new test instance per test, so both counters start at
     * zero.
     */
    private int refreshes, loads;

    /**
     * Sends a down, ten evenly spaced moves and an up. From 200 to 900 the moves land at 270, 340,
     * … 900, a 700 px pull.
     */
    private void drag(RefreshLayout layout, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            float y = fromY + (toY - fromY) * i / 10;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        // the listener hears a release at once; the looper is not run, since Robolectric steps the
        // refreshing header's endless animation within one idle
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void pullDownRefreshesAndPullUpLoadsMoreUntilNoMoreData() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RefreshLayout layout = new RefreshLayout(activity);
        layout.addView(new View(activity));
        // Called by hand because the layout is built in code, not inflated, so the framework never
        // calls it.
        layout.onFinishInflate();
        layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1080, 1920);
        layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshes++;
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loads++;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        drag(layout, 200, 900);
        assertEquals(1, refreshes);
        assertEquals(0, loads);
        drag(layout, 200, 900); // still refreshing: no second refresh
        assertEquals(1, refreshes);
        layout.finishRefresh();

        drag(layout, 900, 200);
        assertEquals(1, loads);
        layout.finishLoadMore();

        layout.setHasMoreData(false);
        drag(layout, 900, 200);
        assertEquals(1, loads);
        drag(layout, 200, 900);
        assertEquals(2, refreshes);
    }
}
