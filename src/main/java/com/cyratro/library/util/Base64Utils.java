/*
 * Decodes Base64 text after turning it into UTF-8 bytes, with the default flags of
 * android.util.Base64.
 */
package com.cyratro.library.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Utils {

    public static byte[] decode(String s) throws UnsupportedEncodingException {
        return Base64.decode(s.getBytes("UTF-8"), Base64.DEFAULT);
    }
}
