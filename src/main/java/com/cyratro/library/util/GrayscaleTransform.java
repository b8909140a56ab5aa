/*
 * Glide transformation that draws the source bitmap into an ARGB_8888 bitmap of the same size
 * through a colour matrix with zero saturation, which gives a grey copy. The result keeps the
 * source's width and height.
 */
package com.cyratro.library.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 黑白处理
 */
public class GrayscaleTransform extends BitmapTransformation {

    public GrayscaleTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // Reuses a pooled bitmap of that size when one is free, and otherwise allocates a new one.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    @Override
    public String getId() {
        // A constant id, so Glide treats every instance as the same transformation when it caches.
        return GrayscaleTransform.class.getName();
    }
}
