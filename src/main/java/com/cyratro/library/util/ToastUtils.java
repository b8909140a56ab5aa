/*
 * Shows short toasts: every method ends in show, which builds the toast on the application context
 * of whatever context is passed. The names differ only in whether they take the text itself or a
 * string resource id.
 */
package com.cyratro.library.util;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * 短提示（各个名字都弹出一个短 Toast）
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showText(Context context, String msg) {
        show(context, msg);
    }

    public static void showTip(Context context, String msg) {
        show(context, msg);
    }

    public static void showMessage(Context context, String msg) {
        show(context, msg);
    }

    /**
     * The resource is resolved with the passed context before show runs; an unknown id makes
     * getString throw Resources.NotFoundException.
     */
    public static void showRes(Context context, @StringRes int resId) {
        show(context, context.getString(resId));
    }

    public static void showResToast(Context context, @StringRes int resId) {
        showRes(context, resId);
    }

    public static void showToastRes(Context context, @StringRes int resId) {
        showRes(context, resId);
    }
}
