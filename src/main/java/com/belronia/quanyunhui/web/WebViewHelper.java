/*
 * Sets up a WebView, loads a URL with a token and a platform value sent as extra request headers,
 * and routes page events and link clicks through an optional UrlHandler. Callers construct it, set
 * the URL, then pick withDefaultClient or withUrlProvider, both of which enable JavaScript and
 * create the WebViewClient. They may set a handler, then call load. The URL lives in a static
 * field, so every helper in the process shares it. loadHtmlContent is a standalone static helper
 * for showing an HTML fragment.
 */
package com.belronia.quanyunhui.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.belronia.quanyunhui.entity.LoginData;
import com.belronia.quanyunhui.util.SpHelper;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述 WebView的辅助类
 */

public class WebViewHelper {

    private WebView webView;
    private UrlHandler urlHandler;
    /**
     * Sent as HTTP headers with the load() request; entries persist across calls, and putParam
     * with an existing key replaces its value.
     */
    private Map<String, String> params = new HashMap<>();
    private PageClient client;
    private String title;
    private Context context;

    public static final String KEY_TOKEN = "token";
    public static final String KEY_SERVICE = "service";
    public static final String PLATFORM_ANDROID = "android";

    public static final String TAG = "AndroidHandler";

    /**
     * Static: setUrl on any instance changes the URL that every instance's load() uses.
     */
    public static String url;

    public WebViewHelper(Context context) {
        this.context = context;
        webView = new WebView(context);
    }

    public WebViewHelper(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    /**
     * Shows an HTML fragment (a rich-text content field) in the given WebView.
     */
    public static void loadHtmlContent(String html, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Wraps the fragment in a full page whose viewport matches the device width and whose
        // images shrink to fit it; a null fragment gives an empty body.
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"/>"
                + "<style>img{max-width:100%;height:auto}</style></head><body>" + (html == null ? "" : html) + "</body></html>";
        webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }

    /**
     * 获取默认WebClient＜/br＞
     */
    public WebViewHelper withDefaultClient() {
        // Must run before load(), since load() installs whatever client is set at that moment.
        configureWebView();
        client = new PageClient();
        return this;
    }

    public void onPause() {
        webView.onPause();
        // pauseTimers pauses JavaScript timers for all WebViews in the process, not only this one,
        // so onResume must follow to restart them.
        webView.pauseTimers();
    }

    public void onResume() {
        webView.onResume();
        webView.resumeTimers();
    }

    public WebViewHelper setUrl(String url) {
        WebViewHelper.url = url;
        return this;
    }

    public void destroy() {
        webView.destroy();
        // No other instance method may be called afterwards, since they all use webView.
        webView = null;
    }

    /**
     * 配置WebView，设置支持JavaScript
     */
    private void configureWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Drops any JavaScript interface registered under this name before a page can reach it.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
    }

    /**
     * 使用自定义UrlProvider＜/br＞
     *
     * @param urlProvider UrlProvider
     */
    public WebViewHelper withUrlProvider(UrlProvider urlProvider) {
        configureWebView();
        client = new PageClient(urlProvider);
        return this;
    }

    /**
     * 设置路由处理器＜/br＞
     *
     * @param urlHandler UrlHandler
     */
    public WebViewHelper setUrlHandler(UrlHandler urlHandler) {
        this.urlHandler = urlHandler;
        return this;
    }

    public WebView load() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        // Consuming every long press keeps the WebView's own long-press handling from running.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        webView.setWebViewClient(client);

        //添加固定参数
        LoginData data = SpHelper.getObject("login_data", LoginData.class);
        if (data != null) {
            putParam(KEY_TOKEN, data.getToken());
        } else {
            putParam(KEY_TOKEN, SpHelper.getString2("visit_token", ""));
        }
        putParam(KEY_SERVICE, PLATFORM_ANDROID);

        // params holds at least the two keys just put, so the overload that sends them as headers
        // is the one used.
        if (params.size() > 0) {
            webView.loadUrl(url, params);
        } else {
            webView.loadUrl(url);
        }
        return webView;
    }


    /**
     * @param cacheMode WebSettings.LOAD_DEFAULT, LOAD_CACHE_ELSE_NETWORK
     * @return WebView
     */
    public WebView loadWithCacheMode(int cacheMode) {
        // Cache mode is set before load() so that it applies to the first request.
        webView.getSettings().setCacheMode(cacheMode);
        return load();
    }

    public void putParam(String key, String value) {
        params.put(key, value);
    }

    private class PageClient extends WebViewClient {

        /**
         * An empty value means no follow-up load; the UrlProvider constructor fills it in.
         */
        private String initialUrl = "";

        public PageClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (urlHandler != null) {
                urlHandler.onPageFinished(url);
            }

            // Example: load() opens the static url, and when it finishes the provider's URL is
            // loaded; when that one finishes, initialUrl is already empty, so nothing more
            // happens.
            if (!initialUrl.isEmpty()) {
                final String next = initialUrl;
                initialUrl = ""; // once: the provider's page finishing must not load itself again
                // Posting runs the load after this callback returns instead of inside it.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(next);
                    }
                });
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (urlHandler != null) {
                urlHandler.onPageStarted(url);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时中止加载
            handler.cancel();
        }

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // true from the handler means it took the URL and the WebView does not load it; false
            // or a MalformedURLException falls back to the default behaviour.
            boolean result = false;
            if (urlHandler != null) {
                try {
                    result = urlHandler.handleUrl(request.getUrl().toString());
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
            return result ? true : super.shouldOverrideUrlLoading(view, request);
        }

        /**
         * Same routing for the older string-based callback, which WebView uses below Lollipop.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean result = false;
            if (urlHandler != null) {
                try {
                    result = urlHandler.handleUrl(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
            return result ? true : super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * getUrl is read once here, so later changes in the provider are not seen.
         */
        public PageClient(UrlProvider urlProvider) {
            this.initialUrl = urlProvider.getUrl();
        }
    }
}
