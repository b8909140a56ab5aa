/*
 * Stores values in one private SharedPreferences file, strings as they are and any other object as
 * fastjson text. getObject reads the text back and parses it into the requested class. putObject
 * and getString2 only forward to saveObject and getString.
 */
package com.belronia.quanyunhui.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.belronia.quanyunhui.AppContext;

/**
 * 本地存储：对象以 JSON 文本存入 SharedPreferences，字符串原样存放
 */
public class SpHelper {
    private static final String SP_NAME = "quanyunhui";

    /**
     * Looked up on every call through the application instance.
     */
    private static SharedPreferences sp() {
        return AppContext.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the value under key; null removes the key.
     */
    public static void saveObject(String key, Object value) {
        if (value == null) {
            sp().edit().remove(key).apply();
        } else {
            // Strings skip JSON, so they read back unchanged through getObject(key, String.class)
            // or getString.
            sp().edit().putString(key, value instanceof String ? (String) value : JSON.toJSONString(value)).apply();
        }
    }

    public static void putObject(String key, Object value) {
        saveObject(key, value);
    }

    /**
     * Returns null when nothing is stored under key.
     */
    public static <T> T getObject(String key, Class<T> clazz) {
        String text = sp().getString(key, null);
        if (text == null) {
            return null;
        }
        // Any class other than String is parsed from JSON, so the stored value must have been
        // saved as an object of a matching shape.
        return clazz == String.class ? clazz.cast(text) : JSON.parseObject(text, clazz);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static String getString2(String key, String defValue) {
        return getString(key, defValue);
    }
}
