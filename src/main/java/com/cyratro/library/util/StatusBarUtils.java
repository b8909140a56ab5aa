/*
 * Sets the status bar colour and icon style, and converts dp to pixels. setColor and
 * setStatusBarDarkMode do the work. The other colour and mode methods only forward to them, and
 * dp2px forwards to dpToPx.
 */
package com.cyratro.library.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

public class StatusBarUtils {

    /** 状态栏颜色 */
    public static void setColor(Activity activity, @ColorInt int color) {
        Window window = activity.getWindow();
        // The translucent flag is cleared and bar drawing turned on so that the colour takes
        // effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setStatusBarColor(Activity activity, @ColorInt int color) {
        setColor(activity, color);
    }

    public static void setStatusBar(Activity activity, @ColorInt int color) {
        setColor(activity, color);
    }

    /** dark 为 true 时状态栏图标为深色 */
    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes; other visibility flags are kept.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setStatusBarMode(Activity activity, boolean dark) {
        setStatusBarDarkMode(activity, dark);
    }

    public static void setStatusBarStyle(Activity activity, boolean dark) {
        setStatusBarDarkMode(activity, dark);
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 10dp at density 2.75 is
        // 27.5, plus 0.5 gives 28px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        // Width in pixels of the current display metrics, which follows the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
