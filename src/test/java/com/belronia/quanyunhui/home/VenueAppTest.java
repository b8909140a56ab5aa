/*
 * A base for tests that need the main screen with a known venue. Each test runs under a
 * SecurityManager that turns System.exit into an exception. venue finds rows in the fake server,
 * home pins a venue by making it the newest before login, and pullDown sends a drag gesture.
 */
package com.belronia.quanyunhui.home;

import static org.junit.Assert.assertNotNull;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belronia.quanyunhui.AppTest;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;

import java.security.Permission;

/** The app from its start with a venue chosen for the Home tab (and the tabs that read it). */
public abstract class VenueAppTest extends AppTest {
    private SecurityManager before;

    /** The app leaves with System.exit (back twice, a refused session): here that throws instead of ending the test run. */
    @Before
    public void catchExit() {
        // The previous manager is kept so allowExit can put it back.
        before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Every other permission check is allowed, so installing the manager blocks nothing
            // but exit.
            @Override public void checkPermission(Permission perm) {}
            @Override public void checkExit(int status) { throw new SecurityException("System.exit(" + status + ")"); }
        });
    }

    @After
    public void allowExit() {
        // Restored after each test so exit behaves normally outside these tests.
        System.setSecurityManager(before);
    }

    protected JSONObject venue(String id) {
        // Linear scan of the venues table; returns null when no row has that id, and home would
        // then fail on the put.
        for (Object o : server.table("venues")) if (id.equals(((JSONObject) o).getString("id"))) return (JSONObject) o;
        return null;
    }

    /** Logs in with no location fix (none comes under Robolectric): the newest venue of all is taken, here `venueId`. */
    protected MainActivity home(String phone, String venueId) {
        // A create_time later than all others makes this venue the newest, so the no-fix path
        // picks it.
        venue(venueId).put("create_time", "2099-01-01 00:00:00");
        MainActivity main = login(phone);
        TextView name = main.findViewById(R.id.tv_cg_name);
        assertNotNull(name);
        waitFor("venue " + venueId, () -> name.getText().toString().equals(venue(venueId).getString("name")));
        return main;
    }

    /** A person's pull-down on a RefreshLayout. */
    protected void pullDown(View refresh) {
        // Every event shares the same time t, so the whole gesture is sent at once.
        long t = android.os.SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 100, 0));
        // Moves in 50-pixel steps from y 150 to 1500 at x 500, 28 moves, a drag long enough to
        // trigger a refresh.
        for (int y = 150; y <= 1500; y += 50) refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 500, y, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 500, 1500, 0));
    }
}
