/*
 * Exposes closePage and goBack to page JavaScript through @JavascriptInterface: the first finishes
 * the hosting activity, the second steps the WebView back one history entry.
 */
package com.belronia.quanyunhui.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * 描述 Js回调给Android的控制方法
 */

public class JsBridge {

    private WebView webView;
    private Activity activity;

    public JsBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * 关闭页面
     */
    @JavascriptInterface
    public void closePage() {
        activity.finish();
    }

    /**
     * 回退页面
     */
    @JavascriptInterface
    public void goBack() {
        webView.goBack();
    }
}
