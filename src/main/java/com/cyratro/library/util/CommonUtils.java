/*
 * Collects unrelated helpers for screens and devices: a transparent status bar with content drawn
 * under it, the current time in milliseconds or seconds, a random id, the device's ANDROID_ID, an
 * app file directory, a file path from a URI, and the app version name. They share no state, and
 * several return an empty string instead of null.
 */
package com.cyratro.library.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.util.UUID;

public class CommonUtils {

    /** 透明状态栏，内容延伸到状态栏下 */
    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag must be off and system bar drawing on, or setStatusBarColor has no
        // effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Existing visibility flags are kept; the two layout flags let the content extend under
        // the status bar.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static String generateUuid() {
        // A random UUID with its dashes removed, which leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** 秒 */
    public static long getUnixTime() {
        // Integer division drops the milliseconds, e.g. 1500 ms gives 1 s.
        return System.currentTimeMillis() / 1000;
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static File getOrCreateDir(Context context, String name) {
        File base = context.getExternalFilesDir(null);
        // Uses internal storage when external storage is not available.
        File dir = new File(base != null ? base : context.getFilesDir(), name);
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        Cursor cursor = null;
        try {
            // Asks the content provider for the DATA column. An exception, a missing row or
            // column, or a null value all fall through to the URI's own path.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0 && cursor.getString(index) != null) return cursor.getString(index);
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) cursor.close();
        }
        return uri.getPath();
    }

    public static String getVersionNameOrEmpty(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A missing package or a null versionName both give an empty string.
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
