/*
 * Turns drawable resources into Bitmap objects for the header, either by decoding them directly or
 * by drawing them onto a new ARGB_8888 bitmap.
 */
package com.cyratro.library.widget.pulltorefresh.header;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * 读取头部动画用的位图
 */
public class BitmapLoader {

    public static Bitmap loadBitmap(int resId, Context context) {
        // Decodes only bitmap image resources; BitmapFactory returns null for resources it cannot
        // decode, such as vectors.
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /** 任何 Drawable（形状、矢量图等）画成位图 */
    public static Bitmap loadDrawableBitmap(int resId, Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // Drawables without an intrinsic size report -1, and createBitmap rejects sizes below 1,
        // so each side is at least 1.
        int w = Math.max(1, drawable.getIntrinsicWidth()), h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Bounds must be set before draw, because a drawable paints into its bounds.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
