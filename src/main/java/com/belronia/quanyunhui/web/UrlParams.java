/*
 * Turns a URL's query string into a key-to-value map: extractQuery cuts out the query and toMap
 * splits it into pairs, returning null if any pair lacks a value.
 */
package com.belronia.quanyunhui.web;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述 地址参数解析
 */

public class UrlParams {

    public static Map<String, String> parse(String url) {
        return toMap(extractQuery(url));
    }

    private static Map<String, String> toMap(String query) {
        query = query.trim();
        String[] parts = query.split("[&]");
        Map<String, String> urlParams = null;
        if (parts.length > 0) {
            urlParams = new HashMap<String, String>();
            for (String part : parts) {
                // Splits only at the first '=' that has a character after it. "a=1" gives a and 1,
                // and "k=x=y" gives k and x=y. "a=" or "a" stays whole and makes the result null.
                String[] param = part.split("[=](?=.)", 2);
                if (param.length > 1) {
                    if (!TextUtils.isEmpty(param[1])) {
                        urlParams.put(param[0], param[1]);
                    }
                    else {
                        urlParams.put(param[0], "");
                    }
                }
                else {
                    // 参数格式不完整时返回null
                    urlParams = null;
                    break;
                }
            }
        }
        return urlParams;
    }

    private static String extractQuery(String url) {
        // Without '?' the whole string is treated as the query; with several, only the text
        // between the first and second is used.
        String[] parts = url.trim().split("[?]");
        String query = null;
        if (parts.length > 1) {
            query = parts[1];
        }
        else if (parts.length > 0) {
            query = parts[0];
        }
        return query;
    }
}
