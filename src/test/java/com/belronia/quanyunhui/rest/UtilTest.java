/*
 * Exercises helpers under util/ directly, with no app screen. The cache test writes known byte
 * counts into both cache directories and checks the formatted size before and after clearing. The
 * map test checks the Baidu coordinate conversion both ways and the intents for three map apps;
 * the stack test pushes activities into the shared ActivityStackManager and checks lookups and
 * finishing. The last test runs DimenGenerator's main in a separate JVM on a scratch project tree.
 */
package com.belronia.quanyunhui.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;


import com.amap.api.maps2d.model.LatLng;
import com.belronia.quanyunhui.util.ActivityStackManager;
import com.belronia.quanyunhui.util.CacheUtils;
import com.belronia.quanyunhui.util.DimenGenerator;
import com.belronia.quanyunhui.util.MapNavigation;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** util/: cache sizes and clearing, map coordinates and intents, the activity register, the dimens generator. */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Parent directories are created first so nested paths such as a/b.bin can be written.
     */
    private static void write(File file, int bytes) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[bytes]);
    }

    @Test
    public void cacheSizeIsFormattedAndClearingEmptiesBothCaches() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File internal = new File(CacheUtils.getInternalCachePath(context));
        File external = new File(CacheUtils.getExternalImageCachePath(context));
        write(new File(internal, "a/b.bin"), 1024 * 1024);
        write(new File(external, "c.bin"), 512 * 1024);
        // 1024 KiB + 512 KiB = 1.5 MiB across both directories, including the nested one, shown
        // with two decimals as 1.50M.
        assertEquals("1.50M", CacheUtils.getCacheSize(internal, external));

        CacheUtils.clearInternalCache(context);
        CacheUtils.clearExternalCache(context);
        assertEquals("0.00M", CacheUtils.getCacheSize(internal, external));
    }

    @Test
    public void baiduCoordinatesRoundTripAndMapAppsGetTheirIntents() {
        // (39.9, 116.4) becomes roughly (39.90635, 116.40638) in Baidu coordinates; both ways back
        // must return the start within 1e-5, and bd09Decrypt returns latitude first.
        LatLng bd = MapNavigation.encryptLatLng(new LatLng(39.9, 116.4));
        assertEquals(39.90635, bd.latitude, 1e-4);
        assertEquals(116.40638, bd.longitude, 1e-4);
        LatLng back = MapNavigation.decryptLatLng(bd);
        assertEquals(39.9, back.latitude, 1e-5);
        assertEquals(116.4, back.longitude, 1e-5);
        double[] gcj = MapNavigation.bd09Decrypt(bd.latitude, bd.longitude);
        assertEquals(39.9, gcj[0], 1e-5);
        assertEquals(116.4, gcj[1], 1e-5);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A 0, 0 origin is expected to leave out the origin parameter; the destination carries the
        // converted coordinates as "latlng:lat,lon|name:Venue", which the split below turns into
        // an empty first part, latitude, longitude and name.
        MapNavigation.openBaiduMap(activity, 0, 0, "here", 39.9, 116.4, "Venue");
        Intent baidu = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapNavigation.BAIDU_PACKAGE, baidu.getPackage());
        String[] destination = baidu.getData().getQueryParameter("destination").split("latlng:|,|\\|name:");
        assertEquals(bd.latitude, Double.parseDouble(destination[1]), 1e-6);
        assertEquals(bd.longitude, Double.parseDouble(destination[2]), 1e-6);
        assertEquals("Venue", destination[3]);
        assertNull(baidu.getData().getQueryParameter("origin"));

        // Amap gets the coordinates unconverted: its start latitude is 39.8 and its destination
        // longitude 116.4.
        MapNavigation.openAmap(activity, 39.8, 116.3, "Home", 39.9, 116.4, "Venue");
        Intent amap = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapNavigation.AMAP_PACKAGE, amap.getPackage());
        assertEquals("39.8", amap.getData().getQueryParameter("slat"));
        assertEquals("116.4", amap.getData().getQueryParameter("dlon"));

        // Tencent Maps also drops the start when it is 0, 0 and takes the destination unconverted
        // as "lat,lon".
        MapNavigation.openTencentMap(activity, 0, 0, "here", 39.9, 116.4, "Venue");
        Intent qq = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapNavigation.TENCENT_PACKAGE, qq.getPackage());
        assertNull(qq.getData().getQueryParameter("from"));
        assertEquals("39.9,116.4", qq.getData().getQueryParameter("tocoord"));
    }

    private static Activity open(Class<? extends Activity> type) {
        // The activity is only created, not resumed, before it is pushed onto the shared register.
        Activity activity = Robolectric.buildActivity(type).create().get();
        ActivityStackManager.getInstance().push(activity);
        return activity;
    }

    @Test
    public void activityStackPushRemoveAndFinish() {
        ActivityStackManager stack = ActivityStackManager.getInstance();
        // The stack holds a1, list, a2 and a3 in that order: a3 on top makes isTop true, and
        // findActivity returns the earliest match, a1.
        Activity a1 = open(Activity.class), list = open(ListActivity.class), a2 = open(Activity.class), a3 = open(Activity.class);
        assertTrue(stack.isTop(Activity.class));
        assertSame(a1, stack.findActivity(Activity.class));
        stack.removeActivity(a1);
        assertSame(a2, stack.findActivity(Activity.class));

        // Matching is by exact class: ListActivity extends Activity yet is not finished, and a1,
        // already removed, is not touched either.
        stack.finishActivitiesOf(Activity.class);
        assertTrue(a2.isFinishing() && a3.isFinishing());
        assertFalse(a1.isFinishing() || list.isFinishing());
        assertSame(list, stack.getTopActivity());

        Activity b1 = open(Activity.class), b2 = open(Activity.class);
        stack.finishAllExcept(ListActivity.class);
        assertTrue(b1.isFinishing() && b2.isFinishing());
        assertFalse(list.isFinishing());

        Activity c1 = open(Activity.class);
        stack.finishAll();
        assertTrue(list.isFinishing() && c1.isFinishing());
        // finishAll also empties the register, so no lookup finds list afterwards.
        assertNull(stack.findActivity(ListActivity.class));
    }

    @Test
    public void dimenGeneratorRunFromTheProjectRootWritesScaledCopies() throws Exception {
        // as its comment says: run main from the root of a project whose res lies under app/src/main/res
        File root = tmp.newFolder();
        File res = new File(root, "app/src/main/res");
        String[] qualifiers = {"xhdpi", "sw410dp", "sw390dp", "xxhdpi", "xxxhdpi"};
        for (String q : qualifiers) new File(res, "values-" + q).mkdirs();
        File values = new File(res, "values/dimens.xml");
        values.getParentFile().mkdirs();
        Files.write(values.toPath(), "<resources>\n    <dimen name=\"gap\">12dp</dimen>\n    <dimen name=\"text\">16sp</dimen>\n</resources>\n".getBytes(StandardCharsets.UTF_8));

        // A separate JVM is needed so its working directory can be the scratch root; it runs from
        // target/classes.
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", new File("target/classes").getAbsolutePath(), DimenGenerator.class.getName())
                .directory(root).redirectErrorStream(true).start();
        // Reading all of its output before waitFor keeps the child from blocking on a full pipe.
        p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        for (String q : qualifiers) {
            String out = new String(Files.readAllBytes(new File(res, "values-" + q + "/dimens.xml").toPath()), StandardCharsets.UTF_8);
            // The xhdpi and xxhdpi copies keep the base values, 12.0 and 16.0; the others scale by
            // 1.125, giving 12 × 1.125 = 13.5 and 16 × 1.125 = 18.0.
            boolean scaled = !q.equals("xhdpi") && !q.equals("xxhdpi");
            assertTrue(out, out.contains("<dimen name=\"gap\">" + (scaled ? "13.5" : "12.0") + "dp</dimen>"));
            assertTrue(out, out.contains("<dimen name=\"text\">" + (scaled ? "18.0" : "16.0") + "sp</dimen>"));
            assertTrue(out, out.trim().startsWith("<resources>") && out.trim().endsWith("</resources>"));
        }
    }
}
