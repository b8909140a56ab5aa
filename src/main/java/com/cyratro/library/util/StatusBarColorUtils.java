/*
 * Darkens a colour by blending it toward black by alpha/255 and sets the opaque result as the
 * status bar colour.
 */
package com.cyratro.library.util;

import android.app.Activity;
import android.graphics.Color;

import androidx.annotation.ColorInt;

public class StatusBarColorUtils {

    /** 状态栏颜色，alpha 0..255 为叠加的黑色透明度 */
    public static void setColor(Activity activity, @ColorInt int color, int alpha) {
        // For example, alpha 51 gives a = 0.8, so a red channel of 200 becomes 160.
        float a = 1 - alpha / 255f;
        int c = Color.argb(255, (int) (Color.red(color) * a + 0.5), (int) (Color.green(color) * a + 0.5),
                (int) (Color.blue(color) * a + 0.5));
        StatusBarUtils.setColor(activity, c);
    }
}
