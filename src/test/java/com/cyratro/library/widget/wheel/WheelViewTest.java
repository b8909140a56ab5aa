/*
 * Feeds hand-made touch events to a non-cyclic WheelView built over the numbers 1 to 12 and
 * records each listener change as old>new. Three drags are checked. Two rows up turns twice. A
 * pull down at the first item does not move. A drag in quarter-row steps turns only once.
 */
package com.cyratro.library.widget.wheel;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    @Test
    public void draggingUpMovesToLaterItemsAndTellsTheListener() {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
        wheel.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
        final List<String> changes = new ArrayList<>();
        wheel.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView w, int oldValue, int newValue) {
                changes.add(oldValue + ">" + newValue);
            }
        });
        // One row is taken as 40 dp in pixels. At density 1.5 that is 60 px, so the first drag
        // goes 60 then 120 px up.
        float itemHeight = 40 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 300 - itemHeight, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 300 - 2 * itemHeight, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 300 - 2 * itemHeight, 0));

        assertEquals(2, wheel.getCurrentItem());
        // One change per row crossed, each reported from the previous index, so two rows give two
        // entries rather than a single 0>2.
        assertEquals("[0>1, 1>2]", changes.toString());

        // the first item is the end of a wheel that is not cyclic
        wheel.setCurrentItem(0);
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_DOWN, 10, 300, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 300 + itemHeight, 0));
        assertEquals(0, wheel.getCurrentItem());
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, 300 + itemHeight, 0));

        // a drag in quarter rows lands on exactly half a row on its way: one row turns, and the drag ends
        changes.clear();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 70, MotionEvent.ACTION_DOWN, 10, 300, 0));
        for (int i = 1; i <= 4; i++) {
            // Moves a quarter, a half, three quarters and a full row up. With 60 px rows, y goes
            // 285, 270, 255 and 240.
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 70 + i, MotionEvent.ACTION_MOVE, 10, 300 - i * itemHeight / 4, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 10, 300 - itemHeight, 0));
        assertEquals("[0>1]", changes.toString());
    }
}
