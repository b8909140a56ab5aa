/*
 * Checks the web layer end to end on a Robolectric WebView. The first test builds a WebView with
 * WebViewHelper's default client, a token from the stored login and a recording UrlHandler. It
 * then checks the load's URL and headers, how the client routes several link schemes, and what a
 * JsBridge registered under the helper's tag does to the WebView and its Activity. The second test
 * counts loads to show the provider URL loads once, after the first page finishes. The last test
 * covers UrlParams.parse on full URLs, bare queries and a key with no value.
 */
package com.belronia.quanyunhui.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belronia.quanyunhui.entity.LoginData;
import com.belronia.quanyunhui.util.SpHelper;
import com.belronia.quanyunhui.web.JsBridge;
import com.belronia.quanyunhui.web.UrlHandler;
import com.belronia.quanyunhui.web.UrlParams;
import com.belronia.quanyunhui.web.WebViewHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** web/: a WebView set up through WebViewHelper's builder loads its page, routes links through a UrlHandler and answers JsBridge. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {
    /**
     * Both the URL handed to the helper and the URL the shadow and the handler must report back,
     * so the assertions compare against this one constant.
     */
    private static final String PAGE = "http://127.0.0.1:8091/h5/venue?id=3";

    /** A screen's handler: keeps what UrlHandler parsed and the pages it was told of. */
    static class Handler extends UrlHandler {
        final List<String> pages = new ArrayList<>();
        /**
         * Host, path and query as UrlHandler held them after the latest handleUri, joined by
         * single spaces; a null field shows as "null" through string concatenation.
         */
        String parsed;

        Handler(Context context) {
            super(context);
        }

        @Override
        protected boolean handleUri(Uri uri) throws MalformedURLException {
            // The parent runs first so its fields are filled before they are read here, and its
            // answer is passed on unchanged so routing stays as UrlHandler decides.
            boolean handled = super.handleUri(uri);
            parsed = host + " " + path + " " + query;
            return handled;
        }

        @Override
        public void onPageFinished(String url) {
            pages.add(url);
        }
    }

    /** Counts every load, so a repeated load of the same URL shows. */
    static class CountingWebView extends WebView {
        /**
         * Every URL passed to either loadUrl overload, in call order, duplicates included.
         */
        final List<String> loads = new ArrayList<>();

        CountingWebView(Context context) {
            super(context);
        }

        @Override
        public void loadUrl(String url) {
            loads.add(url);
            super.loadUrl(url);
        }

        /**
         * The header-taking overload records too, because a load that carries headers arrives here
         * and would otherwise go uncounted.
         */
        @Override
        public void loadUrl(String url, Map<String, String> headers) {
            loads.add(url);
            super.loadUrl(url, headers);
        }
    }

    @Test
    public void helperLoadsWithTokenRoutesLinksAndTheBridgeAnswers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginData login = new LoginData();
        login.setToken("tok-1");
        SpHelper.saveObject("login_data", login);
        WebView webView = new WebView(activity);
        Handler handler = new Handler(activity);
        ShadowWebView shadow = shadowOf(webView);
        // Set before load(): from then on the shadow fires the client's page start and finish
        // callbacks for each load, and that is how handler.pages receives PAGE.
        shadow.performSuccessfulPageLoadClientCallbacks();
        new WebViewHelper(activity, webView).withDefaultClient().setUrlHandler(handler).setUrl(PAGE).load();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(PAGE, shadow.getLastLoadedUrl());
        // The token comes from the LoginData saved under "login_data" just above, so the save must
        // happen before load() builds the headers.
        assertEquals("tok-1", shadow.getLastAdditionalHttpHeaders().get(WebViewHelper.KEY_TOKEN));
        assertEquals("android", shadow.getLastAdditionalHttpHeaders().get(WebViewHelper.KEY_SERVICE));
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals(Arrays.asList(PAGE), handler.pages);

        WebViewClient client = shadow.getWebViewClient();
        // For a tel: link the test expects the path field to hold the colon and the number,
        // whatever host and query hold.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:4001234567"));
        assertTrue(handler.parsed.contains(" :4001234567 "));
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://shop.test/goods/9?from=h5"));
        assertEquals("shop.test /goods/9 from=h5", handler.parsed);
        // Answering false leaves this scheme to the WebView itself rather than the handler.
        assertFalse(client.shouldOverrideUrlLoading(webView, "weixin://wap/pay?prepayid=1"));

        // the page's script calls the bridge under the helper's name, as a screen registers it
        webView.addJavascriptInterface(new JsBridge(activity, webView), WebViewHelper.TAG);
        JsBridge bridge = (JsBridge) shadow.getJavascriptInterface(WebViewHelper.TAG);
        // Without this the shadow reports it cannot go back, and the single goBack invocation
        // checked next would not be expected.
        shadow.setCanGoBack(true);
        bridge.goBack();
        assertEquals(1, shadow.getGoBackInvocations());
        bridge.closePage();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void urlProviderPageLoadsOnceAfterTheFirstPageFinishes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CountingWebView webView = new CountingWebView(activity);
        activity.setContentView(webView);
        // Registered before the helper installs its client, so that every page load, including the
        // provider's, runs the finish callback.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
        new WebViewHelper(activity, webView).withUrlProvider(() -> "http://127.0.0.1:8091/h5/after").setUrl(PAGE).load();
        // Twelve single tasks give the first finish, the provider's load and its own finish time
        // to run; a second load of the provider URL would then show in the list.
        for (int i = 0; i < 12; i++) shadowOf(Looper.getMainLooper()).runOneTask(); // each page's finish, and what it posts
        assertEquals(Arrays.asList(PAGE, "http://127.0.0.1:8091/h5/after"), webView.loads);
    }

    @Test
    public void urlParamsParseQueries() {
        Map<String, String> params = UrlParams.parse("http://h/p?a=1&b=two");
        assertEquals("1", params.get("a"));
        assertEquals("two", params.get("b"));
        assertEquals("x", UrlParams.parse("k=x").get("k"));
        // A key with no "=" makes the whole parse answer null rather than a partial map.
        assertNull(UrlParams.parse("http://h/p?a=1&b"));
    }
}
