/*
 * Thin wrappers over android.util.Log. log and debug use one fixed app tag, while e takes the
 * caller's tag.
 */
package com.belronia.quanyunhui.util;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {
    private static final String TAG = "quanyunhui";

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
