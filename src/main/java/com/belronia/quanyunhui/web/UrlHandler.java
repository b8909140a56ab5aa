/*
 * Parses a link URL and, for the http, https and tel schemes, stores its parts in protected fields
 * for a subclass to act on, returning whether the scheme was recognized. The page hooks are empty
 * so that subclasses can override them.
 */
package com.belronia.quanyunhui.web;

import android.content.Context;
import android.net.Uri;

import java.net.MalformedURLException;

/**
 * 描述 路由处理类,增加其他协议的处理和业务处理都继承该类，然后在@{@link WebViewHelper#setUrlHandler(UrlHandler)}中添加
 */

public abstract class UrlHandler {
    protected String scheme;
    protected String host;
    protected String path;
    protected String query;
    protected Uri uri;

    public static final String SCHEME_TEL = "tel";
    public static final String SCHEME_HTTP = "http";
    public static final String SCHEME_HTTPS = "https";

    protected Context context;

    public UrlHandler(Context context) {
        this.context = context;
    }

    public boolean handleUrl(String url) throws MalformedURLException {
        return handleUri(Uri.parse(url));
    }

    protected boolean handleUri(Uri uri) throws MalformedURLException {
        // Fields are overwritten only for recognized schemes, so after a false result they keep
        // the previous URL's values.
        scheme = uri.getScheme();
        if (SCHEME_HTTP.equals(scheme) || SCHEME_HTTPS.equals(scheme)) {
            host = uri.getHost();
            path = uri.getPath();
            query = uri.getQuery();
            return true;
        } else if (SCHEME_TEL.equals(scheme)) {
            // Keeps everything after the scheme name, colon included: "tel:123" gives path ":123".
            path = uri.toString().substring(scheme.length());
            return true;
        }
        return false;
    }

    public void onPageStarted(String url) {

    }

    public void onPageFinished(String url) {

    }
}
