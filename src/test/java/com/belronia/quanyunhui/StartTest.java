/*
 * Checks the start-up paths. A first start registers exactly one client and reaches login, and a
 * login reaches the main screen. A second start with stored data skips login without registering
 * again. Every declared activity can be created and resumed on its own once a member has logged
 * in.
 */
package com.belronia.quanyunhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.belronia.quanyunhui.entity.ClientData;
import com.belronia.quanyunhui.entity.VenueDetailData;
import com.belronia.quanyunhui.ui.activity.LoginActivity;
import com.belronia.quanyunhui.ui.activity.MainActivity;
import com.belronia.quanyunhui.ui.activity.SplashActivity;
import com.belronia.quanyunhui.util.SpHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class StartTest extends AppTest {
    @Test
    public void firstStartRegistersTheDeviceAndOpensLogin() {
        LoginActivity login = startApp(LoginActivity.class);
        // Splash stores the registered client under client_data.
        ClientData client = SpHelper.getObject("client_data", ClientData.class);
        assertNotNull(client);
        // Exactly one client row means registration ran once.
        assertEquals(1, server.table("clients").size());
        // The login screen drew some visible text; the list itself is the failure message.
        assertTrue(texts(login).toString(), texts(login).size() > 0);
    }

    @Test
    public void aStoredTokenOpensTheMainScreen() {
        MainActivity main = login("13800000001");
        assertNotNull(main);
    }

    @Test
    public void aStoredTokenOpensMainWithoutTheLoginScreen() {
        // Finishing main leaves what was stored in SpHelper in place for the next start.
        login("13800000002").finish();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // The first screen the splash starts must be main, not login.
        waitFor("the screen after the splash", () -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(1, server.table("clients").size()); // client_data stored: no second registration
    }

    @Test
    public void everyActivityOpensOnItsOwn() throws Exception {
        // Makes this phone a member, holding the first member_goods item, before it logs in.
        server.addMember("13800000003", server.table("member_goods").getJSONObject(0).getString("id"));
        login("13800000003");
        // a member with a current venue (no location fix here: as picked from the venue list)
        SpHelper.saveObject("VENUES_DATA", server.table("venues").getJSONObject(0).toJavaObject(VenueDetailData.class));
        List<String> crashed = new ArrayList<>();
        ActivityInfo[] activities = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : activities) {
            try {
                // Each activity gets an empty intent, so each must cope with missing extras.
                Activity a = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), new Intent()).setup().get();
                long settled = System.currentTimeMillis() + 1000;
                // A second of looper time lets server responses arrive, and any crash they cause
                // surfaces inside this try.
                waitFor(info.name, () -> System.currentTimeMillis() > settled); // the stand-in's answers arrive
                if (!a.isFinishing()) a.finish();
            } catch (Throwable t) {
                // Failures are collected so that one run reports every activity that crashed.
                crashed.add(info.name + ": " + t);
            }
        }
        // Guards against the package lookup returning too few activities for the check to mean
        // anything.
        assertTrue(activities.length > 40);
        assertTrue(String.join("\n", crashed), crashed.isEmpty());
    }
}
