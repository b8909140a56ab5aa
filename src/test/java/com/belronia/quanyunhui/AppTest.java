package com.belronia.quanyunhui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.belronia.quanyunhui.net.RetrofitManager;
import com.belronia.quanyunhui.ui.activity.LoginActivity;
import com.belronia.quanyunhui.ui.activity.MainActivity;
import com.belronia.quanyunhui.ui.activity.SplashActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.simple.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import server.BackendServer;

/**
 * The app as a person uses it: the backend stand-in runs for each test, the app starts from
 * SplashActivity with its permissions granted, and screens open as the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer server;
    protected Application app;

    @Before
    public void startServer() {
        long end = System.currentTimeMillis() + 120000;
        while (server == null) {
            try {
                server = BackendServer.start(8090);
            } catch (IllegalStateException busy) { // another run on this machine holds the port
                if (System.currentTimeMillis() > end) throw busy;
                sleep(200);
            }
        }
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Constants.PERMISSIONS_ALL);
        // ButterKnife turns clicks off until a main-looper post that a test ending straight after a
        // click never runs, and the flag is static: a person's first tap always lands
        // and screens of earlier tests, never destroyed, stay registered on the static event bus:
        // each test starts with none, as a new process does
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field subscriptions = EventBus.class.getDeclaredField("subscriptions");
            subscriptions.setAccessible(true);
            ((List<?>) subscriptions.get(EventBus.getDefault())).clear();
            Field roots = FileProvider.class.getDeclaredField("sCache"); // holds the files dirs of the test that first shared a file
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void stopServer() throws ReflectiveOperationException {
        if (server != null) server.stop();
        // requests this test's screens still have in flight must not reach the next test's server
        OkHttpClient client = client();
        client.dispatcher().cancelAll();
        client.connectionPool().evictAll();
    }

    private static OkHttpClient client() throws ReflectiveOperationException {
        Object handler = Proxy.getInvocationHandler(RetrofitManager.getInstance().api);
        Field retrofit = handler.getClass().getDeclaredField("this$0");
        retrofit.setAccessible(true);
        return (OkHttpClient) ((Retrofit) retrofit.get(handler)).callFactory();
    }

    /** No request of the app is on its way, so no older answer can still arrive. */
    protected static boolean networkIdle() {
        try {
            return client().dispatcher().runningCallsCount() == 0;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper (and its clock) until the condition holds; fails after 15 s. */
    protected void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits for the screen that `from` (or the application) starts next, and opens it. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor(type.getSimpleName(), () -> {
            Intent i = from == null ? shadowOf(app).getNextStartedActivity() : shadowOf(from).getNextStartedActivity();
            if (i == null && from != null) i = shadowOf(app).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) started[0] = i;
            return started[0] != null;
        });
        return open(type, started[0]);
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** The app's start: SplashActivity registers the device and opens the next screen. */
    protected <T extends Activity> T startApp(Class<T> expected) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return next(splash, expected);
    }

    /** Starts the app and logs in with phone and SMS code as a person does; answers the main screen. */
    protected MainActivity login(String phone) {
        LoginActivity login = startApp(LoginActivity.class);
        type(login, R.id.edt_phone, phone);
        click(login, R.id.tv_getCode);
        waitFor("sms code", () -> server.smsCode(phone) != null);
        type(login, R.id.edt_code, server.smsCode(phone));
        click(login, R.id.ll_agree);
        click(login, R.id.iv_login);
        return next(login, MainActivity.class);
    }

    protected void type(Activity a, int id, String text) {
        EditText e = a.findViewById(id);
        assertNotNull(e);
        e.setText(text);
    }

    protected void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    protected void click(View v) {
        assertNotNull(v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The visible texts under a view, in order. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    protected static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }
}
