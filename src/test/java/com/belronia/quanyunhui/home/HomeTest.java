/*
 * Drives the home screen through the simulated backend: switching tabs, choosing a venue with a
 * location fix, without one, or with none stored, switching venues, the home blocks, the map,
 * dialling and push messages. Each test reaches MainActivity with home(...) or login(...), then
 * steers it as the system would: clicks, events posted on the default EventBus under "location",
 * results fed back with receiveResult, and new intents sent through a reflective onNewIntent.
 * Checks read the intents the screen started, toasts, visible texts and what the app wrote to
 * SpHelper. The helpers below only read the screen or replay system calls; they hold no state
 * between tests.
 */
package com.belronia.quanyunhui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps2d.MapView;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.entity.VenueDetailData;
import com.belronia.quanyunhui.location.LocationInfo;
import com.belronia.quanyunhui.service.AliPushMessageReceiver;
import com.belronia.quanyunhui.ui.activity.ActivityDetailsActivity;
import com.belronia.quanyunhui.ui.activity.BuyVipActivity;
import com.belronia.quanyunhui.ui.activity.MainActivity;
import com.belronia.quanyunhui.ui.activity.MapActivity;
import com.belronia.quanyunhui.ui.activity.NotificationDetailsActivity;
import com.belronia.quanyunhui.ui.activity.ProjectDetailActivity;
import com.belronia.quanyunhui.ui.activity.VenuesListActivity;
import com.belronia.quanyunhui.ui.activity.VipFCDetailsActivity;
import com.belronia.quanyunhui.ui.dialog.SelectMapDialogFragment;
import com.belronia.quanyunhui.util.MapNavigation;
import com.belronia.quanyunhui.util.SpHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;

import org.simple.eventbus.EventBus;

public class HomeTest extends VenueAppTest {
    /**
     * Login number for every test here; each test reads the backend's user row under it, for
     * example for the device id.
     */
    private static final String PHONE = "13800000007";

    /**
     * The TabHost uses the platform id android.R.id.tabhost, and its tags are the strings the
     * tests compare, such as "tab_home".
     */
    private String tab(MainActivity main) {
        return ((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTabTag();
    }

    private View vipBar(MainActivity main) {
        return main.findViewById(R.id.ll_open_vip);
    }

    /**
     * onNewIntent is protected on Activity, so it is called through reflection, the way the system
     * hands an intent to a screen that is already running.
     */
    private static void newIntent(Activity a, Intent intent) throws Exception {
        Method m = Activity.class.getDeclaredMethod("onNewIntent", Intent.class);
        m.setAccessible(true);
        m.invoke(a, intent);
        // Idling the main looper runs whatever onNewIntent posted, such as a tab switch, before
        // the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Runs the key press; answers whether the app called System.exit. */
    private boolean pressBack(MainActivity main) {
        // A SecurityException out of onKeyDown is read as the app calling System.exit; a normal
        // return means the press did not exit.
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            return false;
        } catch (SecurityException exit) {
            return true;
        }
    }

    @Test
    public void tabsOpenVipBarTabChangeAndBackTwice() throws Exception {
        MainActivity main = home(PHONE, "v1");
        // The tab loop expects the VIP bar's visibility to follow the profile, so the stored
        // user_data must be there before the first click.
        waitFor("user info", () -> SpHelper.getString("user_data", null) != null);
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        String[] tags = {"tab_home", "tab_project", "tab_shequ", "tab_shop", "tab_mine"};
        // Matches tags by index: the open-VIP bar is expected on home, project and shequ, and
        // hidden on shop and mine.
        boolean[] bar = {true, true, true, false, false};
        for (int i = 0; i < 5; i++) {
            click(tabs.getChildAt(i));
            assertEquals(tags[i], tab(main));
            // The tag is the assertion message, so a failure names the tab.
            assertEquals(tags[i], bar[i], vipBar(main).getVisibility() == View.VISIBLE);
        }
        click(tabs.getChildAt(0));
        click(vipBar(main));
        Intent buy = shadowOf(main).getNextStartedActivity();
        assertEquals(BuyVipActivity.class.getName(), buy.getComponent().getClassName());
        // The bar opens BuyVipActivity with type "0" in its extras.
        assertEquals("0", buy.getStringExtra("type"));

        // tab_main_change carries a one-element String array that names the tab to show.
        newIntent(main, new Intent(main, MainActivity.class).putExtra("tab_main_change", new String[]{"tab_shop"}));
        assertEquals("tab_shop", tab(main));
        click(tabs.getChildAt(0));
        click(main.findViewById(R.id.tv_active_more)); // Home's "more activities" posts tab_main_change
        assertEquals("tab_shequ", tab(main));

        // Back is checked three times. The first press only toasts. The second press comes after
        // the 2 s window has passed, so it toasts again. The third press comes within 2 s of the
        // second and exits.
        assertFalse(pressBack(main));
        assertEquals(main.getString(R.string.back_confirm), toast());
        Thread.sleep(2100); // past the 2 s window the next press asks again
        // Cleared so the next toast check cannot pass on the earlier toast's text.
        ShadowToast.reset();
        assertFalse(pressBack(main));
        assertEquals(main.getString(R.string.back_confirm), toast());
        assertFalse(main.isFinishing());
        assertTrue(pressBack(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aFixFindsTheNearestVenue() {
        // login rather than home, so no venue is chosen yet and the posted fix decides which venue
        // is taken.
        MainActivity main = login(PHONE);
        JSONObject ningbo = venue("v3");
        LocationInfo fix = new LocationInfo();
        fix.setValid(true);
        // Offsetting both coordinates by 0.01 puts the fix close to v3 but not exactly on it, so
        // finding the venue depends on a distance search rather than an exact match.
        fix.setLatitude(ningbo.getDoubleValue("lat") + 0.01);
        fix.setLongitude(ningbo.getDoubleValue("lng") + 0.01);
        EventBus.getDefault().post(fix, "location"); // what AppContext.locate posts on a fix
        TextView name = main.findViewById(R.id.tv_cg_name);
        waitFor("nearest venue", () -> name.getText().length() > 0);
        assertEquals(ningbo.getString("name"), name.getText().toString());
        assertEquals(ningbo.getString("address"), ((TextView) main.findViewById(R.id.tv_location_address)).getText().toString());
        assertEquals(ningbo.getString("tel"), ((TextView) main.findViewById(R.id.tv_cur_venue_phone)).getText().toString());
        // The chosen venue is also stored under VENUES_DATA, and other screens read it there.
        assertEquals("v3", SpHelper.getObject("VENUES_DATA", VenueDetailData.class).getId());
    }

    @Test
    public void switchVenue() {
        MainActivity main = home(PHONE, "v1");
        click(main, R.id.ll_more_venues);
        // The venue list is started for a result. Opening it with that same intent lets the result
        // be handed back to main at 356.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        VenuesListActivity list = open(VenuesListActivity.class, asked.intent);
        ListView rows = list.findViewById(R.id.lv_venues);
        waitFor("venues", () -> rows.getAdapter().getCount() == 3);
        // The joined texts are the failure message; at least one row must show a distance ending
        // in "km".
        assertTrue(texts(list).toString(), texts(list).stream().anyMatch(t -> t.endsWith("km")));
        int shanghai = -1;
        // The test does not assume the order of the rows, so it finds v2's position by its id.
        for (int i = 0; i < 3; i++) if ("v2".equals(((com.belronia.quanyunhui.entity.VenuesData) rows.getAdapter().getItem(i)).getId())) shanghai = i;
        rows.performItemClick(null, shanghai, shanghai);
        // Picking a row sets result code 111 and finishes the list.
        assertEquals(111, shadowOf(list).getResultCode());
        assertTrue(list.isFinishing());
        // Replays the list's result into main, the way the system delivers onActivityResult.
        shadowOf(main).receiveResult(asked.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        JSONObject v2 = venue("v2");
        TextView address = main.findViewById(R.id.tv_location_address);
        waitFor("switched header", () -> address.getText().toString().equals(v2.getString("address")));
        assertEquals(v2.getString("name"), ((TextView) main.findViewById(R.id.tv_cg_name)).getText().toString());
        assertEquals(v2.getString("tel"), ((TextView) main.findViewById(R.id.tv_cur_venue_phone)).getText().toString());
        TextView notice = main.findViewById(R.id.notice_content);
        // After the switch, the notice block reloads for v2, so it shows v2's notice title instead
        // of v1's.
        waitFor("notices of v2", () -> notice.getText().toString().equals("篮球馆地板翻新"));
    }

    /**
     * Asserts that the next activity started from main is of the given type, and returns its
     * intent so the caller can check extras.
     */
    private Intent started(MainActivity main, Class<?> type) {
        Intent i = shadowOf(main).getNextStartedActivity();
        assertNotNull(type.getSimpleName(), i);
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void homeBlocksOpenTheirScreensAndPullDownReloads() {
        MainActivity main = home(PHONE, "v1");
        TextView notice = main.findViewById(R.id.notice_content);
        TextView active = main.findViewById(R.id.tv_active_1);
        waitFor("home blocks", () -> notice.getText().length() > 0 && active.getText().length() > 0);
        ListView list = main.findViewById(R.id.rv_home_container);
        // The three expected rows are the header and two articles, so list position 1 is the first
        // article.
        waitFor("member articles", () -> list.getAdapter().getCount() == 3); // the header and two articles

        View banners = main.findViewById(R.id.banner_view);
        waitFor("banners", () -> banners.findViewById(R.id.item_banner_image) != null);
        click(banners.findViewById(R.id.item_banner_image));
        // The assertion accepts either of the two banner articles, because the test does not fix
        // which banner page the lookup finds first.
        assertTrue(Arrays.asList("a1", "a2").contains(started(main, VipFCDetailsActivity.class).getStringExtra("fcId")));
        RecyclerView strip = main.findViewById(R.id.home_project_rv);
        waitFor("project strip", () -> strip.getAdapter().getItemCount() == 3);
        // getChildAt(0) is the first item laid out in the strip, expected to be subject s3.
        click(strip.getChildAt(0).findViewById(R.id.item_project_parent));
        assertEquals("s3", started(main, ProjectDetailActivity.class).getStringExtra("subject_id"));
        assertEquals("会员羽毛球沙龙", active.getText().toString());
        click(main, R.id.rl_active_1);
        assertEquals("act2", started(main, ActivityDetailsActivity.class).getStringExtra("activityId"));
        // Position 1 skips the header row, so it is the first article, a2.
        list.performItemClick(null, 1, 1);
        assertEquals("a2", started(main, VipFCDetailsActivity.class).getStringExtra("fcId"));

        assertEquals("冬季营业时间调整", notice.getText().toString());
        click(notice);
        NotificationDetailsActivity details = next(main, NotificationDetailsActivity.class);
        waitFor("notice details", () -> texts(details).contains("冬季营业时间调整"));
        assertTrue(texts(details).contains("2026-11-20 08:00:00"));
        WebView web = details.findViewById(R.id.web_store_des);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("12月起营业时间为9:00-21:00"));

        // A venue's JSON is cloned only as a base for a notice row. The far-future create_time
        // makes the new row the newest, and the header is expected to show it after the pull-down.
        JSONObject news = (JSONObject) venue("v1").clone();
        news.put("id", "n9");
        news.put("venue_id", "v1");
        news.put("title", "新的公告");
        news.put("create_time", "2099-01-01 00:00:00");
        server.table("notices").add(news);
        pullDown(main.findViewById(R.id.refresh_home));
        waitFor("reloaded notice", () -> notice.getText().toString().equals("新的公告"));
    }

    @Test
    public void mapShowsTheVenueAndNavigationWantsAMapApp() {
        MainActivity main = home(PHONE, "v1");
        click(main, R.id.tv_location_address);
        MapActivity map = next(main, MapActivity.class);
        assertTrue(texts(map).containsAll(Arrays.asList(venue("v1").getString("name"), venue("v1").getString("address"))));
        // The map screen places exactly one marker, for the current venue.
        assertEquals(1, ((MapView) map.findViewById(R.id.map)).getMap().getMapScreenMarkers().size());
        click(map, R.id.rl_go_to);
        SelectMapDialogFragment choose = (SelectMapDialogFragment) map.getSupportFragmentManager().findFragmentByTag("map_dialog_tag");
        click(choose.getView().findViewById(R.id.btn_gaode));
        // With no AMap package installed, choosing it only shows a toast asking to install it.
        assertEquals("请安装高德地图", toast());

        PackageInfo amap = new PackageInfo();
        amap.packageName = MapNavigation.AMAP_PACKAGE;
        // Registering a package under MapNavigation.AMAP_PACKAGE makes the install check pass, so
        // the second choice starts an intent aimed at that package.
        shadowOf(app.getPackageManager()).installPackage(amap);
        click(map, R.id.rl_go_to);
        choose = (SelectMapDialogFragment) map.getSupportFragmentManager().findFragmentByTag("map_dialog_tag");
        click(choose.getView().findViewById(R.id.btn_gaode));
        assertEquals(MapNavigation.AMAP_PACKAGE, shadowOf(map).getNextStartedActivity().getPackage());
    }

    @Test
    public void callTheVenue() {
        MainActivity main = home(PHONE, "v1");
        // Granted before the click, so no permission request sits between the click and the dial
        // intent.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        click(main, R.id.tv_cur_venue_phone);
        Intent dial = shadowOf(main).getNextStartedActivity();
        // The intent only opens the dialer; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + venue("v1").getString("tel"), dial.getData().toString());
    }

    @Test
    public void pushRegistersTheDeviceAndShowsAMessage() {
        MainActivity main = home(PHONE, "v1");
        String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
        assertNotNull(deviceId);
        // The app sends the push device id to the backend, which stores it on the user row.
        waitFor("device id", () -> deviceId.equals(server.user(PHONE).getString("device_id")));
        new AliPushMessageReceiver().onNotification(app, "场馆通知", "今晚闭馆", Collections.emptyMap()); // as the push service does
        // The snackbar text is the title and the content joined by a newline.
        waitFor("snackbar", () -> texts(main).contains("场馆通知\n今晚闭馆"));
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void withoutAFixTheFirstOfAllVenuesIsTaken() {
        MainActivity main = login(PHONE);
        TextView name = main.findViewById(R.id.tv_cg_name);
        waitFor("a venue without a fix", () -> name.getText().length() > 0);
        // Without a fix, the app shows this toast and still takes a venue from the list of all
        // venues.
        assertEquals("定位失败，退出重试", toast());
        assertEquals(venue("v2").getString("name"), name.getText().toString()); // the newest venue
        assertEquals("v2", SpHelper.getObject("VENUES_DATA", VenueDetailData.class).getId());
    }

    @Test
    public void withLocationOffTheSettingsOpenAndTheFirstOfAllVenuesIsTaken() {
        // Location services are reported as off, so the app prompts to enable them instead of
        // waiting for a fix.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        MainActivity main = login(PHONE);
        TextView name = main.findViewById(R.id.tv_cg_name);
        waitFor("a venue with location off", () -> name.getText().length() > 0);
        assertEquals(venue("v2").getString("name"), name.getText().toString());
        // showedToast searches all toasts, because the latest one may be a different message.
        assertTrue(ShadowToast.showedToast("请开启定位服务！"));
        // The settings screen is started from the application context, so the intent is read from
        // app rather than main.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void withNoVenueTheEmptyViewShowsWithAndWithoutAFix() {
        // With the venues table empty, both the fix path and the no-fix path have no venue to
        // show.
        server.table("venues").clear();
        MainActivity main = login(PHONE);
        View empty = main.findViewById(R.id.ll_no_datas);
        LocationInfo fix = new LocationInfo();
        fix.setValid(true);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        EventBus.getDefault().post(fix, "location");
        waitFor("no venue near the fix", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.refresh_home).getVisibility());
        // The fix path shows the empty view without the no-fix toast.
        assertFalse("定位失败，退出重试".equals(toast()));
        // Hidden by hand, so the next wait can only pass once the no-fix path shows the view again
        // along with its toast.
        empty.setVisibility(View.GONE);
        waitFor("no venue without a fix", () -> "定位失败，退出重试".equals(toast()) && empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void refreshHomeByIntentReloadsTheMembership() throws Exception {
        MainActivity main = home(PHONE, "v1");
        waitFor("open-VIP bar", () -> vipBar(main).getVisibility() == View.VISIBLE);
        // The user becomes a member on the backend only; the screen learns of it through the
        // refresh_home intent.
        server.addMember(PHONE, "g1");
        newIntent(main, new Intent(main, MainActivity.class).putExtra("refresh_home", "true").putExtra("tab_main_change", new String[]{"tab_home"}));
        waitFor("bar hidden for a member", () -> vipBar(main).getVisibility() == View.GONE);
    }
}
