/*
 * Exercises the library's standalone helpers one by one under Robolectric: badge text and layout,
 * a count-down on a button, digests, encodings and AES, JSON binding, file-backed object storage,
 * view animations, and the SSL socket factory and hostname verifier. Each test builds its own
 * views or data and shares only the application context. The count-down test moves time by idling
 * the main looper in fixed steps. The persistence test deletes everything it saved.
 */
package com.cyratro.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratro.library.net.SslUtils;
import com.cyratro.library.util.AnimUtils;
import com.cyratro.library.util.CountDownHelper;
import com.cyratro.library.util.CryptoUtils;
import com.cyratro.library.util.JsonUtils;
import com.cyratro.library.util.PersistentUtil;
import com.cyratro.library.widget.BadgeTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocket;

/** The library's badge, count-down, crypto, JSON, file-store, animation and SSL helpers, which no screen calls. */
@RunWith(RobolectricTestRunner.class)
public class LibraryUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A plain bean with getters and setters, which JsonUtils binds by property name.
     */
    public static class Venue {
        private String name;
        private int floors;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getFloors() {
            return floors;
        }

        public void setFloors(int floors) {
            this.floors = floors;
        }
    }

    @Test
    public void badgeShowsCountsAndHighlightTurnsOnAndOff() {
        // The badge is added to a FrameLayout in a live activity, so its layout params are
        // FrameLayout params that highlight mode can resize.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        BadgeTextView badge = new BadgeTextView(activity);
        frame.addView(badge, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(frame);

        // Counts show as digits up to a cap: 7 shows "7" and 120 shows "99+". The int 0 hides the
        // badge.
        badge.setBadgeCount(7);
        assertEquals("7", badge.getText().toString());
        badge.setBadgeCount(120);
        assertEquals("99+", badge.getText().toString());
        badge.setBadgeCount(0);
        assertEquals(View.GONE, badge.getVisibility());
        // The String "0" keeps the badge visible. Unparsable text with true shows "0".
        badge.setBadgeCount("0");
        assertEquals(View.VISIBLE, badge.getVisibility());
        badge.parseBadgeCount("n/a", true);
        assertEquals("0", badge.getText().toString());

        // Highlight mode shrinks the badge to an 8 dp dot with an 8 dp top margin and empty text.
        // Turning it off restores WRAP_CONTENT on both sides.
        badge.setHighLightMode(true);
        assertEquals(BadgeTextView.dpToPx(activity, 8), badge.getLayoutParams().width);
        assertEquals(BadgeTextView.dpToPx(activity, 8), ((FrameLayout.LayoutParams) badge.getLayoutParams()).topMargin);
        assertEquals("", badge.getText().toString());
        badge.disableHighLightMode();
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, badge.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, badge.getLayoutParams().height);
    }

    @Test
    public void countDownTicksEverySecondThenReenables() {
        TextView button = new TextView(context);
        List<Long> ticks = new ArrayList<>();
        // With 3 and 1, the button shows "3s" and drops by one for each 1000 ms.
        CountDownHelper helper = new CountDownHelper(button, 3, 1);
        helper.setListener(ticks::add);
        helper.start();
        // Idling once runs the first tick, which disables the button.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(button.isEnabled());
        assertEquals("3s", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("2s", button.getText().toString());
        // A further 2500 ms brings the total to 3500 ms, past the end, so the button is enabled
        // again with its send_verify text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(button.isEnabled());
        assertEquals(context.getString(R.string.send_verify), button.getText().toString());
        // Only the first three ticks are checked.
        assertEquals(Arrays.asList(3L, 2L, 1L), ticks.subList(0, 3));
    }

    @Test
    public void cryptoDigestsHexBase57AndAesRoundTrip() throws Exception {
        // The standard MD5 value for "abc", in uppercase hex.
        assertEquals("900150983CD24FB0D6963F7D28E17F72", CryptoUtils.md5Hex("abc"));
        assertEquals(CryptoUtils.md5Hex("abcdef"), CryptoUtils.md5HexConcat("abc", "def"));
        byte[] bytes = {0, 15, -1, -128, 127};
        // Signed bytes map to two hex digits each: 0→00, 15→0F, -1→FF, -128→80 and 127→7F.
        assertEquals("000FFF807F", CryptoUtils.bytesToHex(bytes));
        assertTrue(Arrays.equals(bytes, CryptoUtils.hexToBytes(CryptoUtils.bytesToHexUpper(bytes))));
        assertEquals(123456789, CryptoUtils.decodeBase57(CryptoUtils.encodeBase57(123456789)));
        // Encrypts under the passphrase to a hex string, which decryptAes turns back into the
        // plaintext.
        String sealed = CryptoUtils.encryptAesToHex("pass-1", "member 0571");
        assertEquals("member 0571", CryptoUtils.decryptAes("pass-1", sealed));
    }

    @Test
    public void jsonParsesWritesAndFilters() {
        Venue venue = JsonUtils.parseObject("{\"name\":\"东馆\",\"floors\":3}", Venue.class);
        assertEquals("东馆", venue.getName());
        assertEquals(2, JsonUtils.parseList("[{\"floors\":1},{\"floors\":2}]", Venue.class).get(1).getFloors());
        // The filter keeps only the named property, so floors is left out.
        assertEquals("{\"name\":\"东馆\"}", JsonUtils.toJsonFiltered(venue, Venue.class, "name"));
        assertEquals("{}", JsonUtils.toJsonString(null));
        Map<String, String> map = JsonUtils.parseStringMap("{\"a\":\"1\"}");
        assertEquals("1", map.get("a"));
        // Broken JSON yields an empty map, while an empty string yields null.
        assertTrue(JsonUtils.parseStringMap("{broken").isEmpty());
        assertNull(JsonUtils.parseStringMap(""));
        // Round trip through JSON, where floors comes back as the number 3.
        assertEquals(3, JsonUtils.parseMap(JsonUtils.toJsonString(venue)).get("floors"));
    }

    @Test
    public void persistentObjectsSaveLoadAndDelete() {
        ArrayList<String> history = new ArrayList<>(Arrays.asList("羽毛球", "游泳"));
        // Saving returns true, and loading gives back an equal list.
        assertTrue(PersistentUtil.saveObject(context, "history", history));
        assertEquals(history, PersistentUtil.loadObject(context, "history"));
        // After deleteAllFiles, the key's file is gone and loading it returns null.
        PersistentUtil.deleteAllFiles(context);
        assertFalse(PersistentUtil.fileExists(context, "history"));
        assertNull(PersistentUtil.loadObject(context, "history"));
    }

    @Test
    public void animationsAttachToTheirViews() {
        ImageView arrow = new ImageView(context);
        // fadeSlide attaches a two-animation set lasting 400 ms, and pulse attaches a
        // ScaleAnimation.
        AnimUtils.fadeSlide(arrow, true);
        AnimationSet set = (AnimationSet) arrow.getAnimation();
        assertEquals(2, set.getAnimations().size());
        assertEquals(400, set.getDuration());
        View heart = new View(context);
        AnimUtils.pulse(heart);
        assertTrue(heart.getAnimation() instanceof ScaleAnimation);
    }

    @Test
    public void sslFactoryUsesTheSystemTrust() throws Exception {
        // The factory yields an unconnected socket with at least one supported protocol. The
        // verifier is the platform's default HttpsURLConnection verifier.
        SSLSocket socket = (SSLSocket) SslUtils.createSslSocketFactory().createSocket();
        assertTrue(socket.getSupportedProtocols().length > 0);
        socket.close();
        assertEquals(javax.net.ssl.HttpsURLConnection.getDefaultHostnameVerifier(), SslUtils.getHostnameVerifier());
    }
}
