/*
 * A Glide bitmap transformation that redraws an image with rounded corners. The radius is fixed in
 * the constructor as a number multiplied by screen density. getId includes the rounded radius, so
 * Glide caches each radius separately.
 */
package com.cyratro.library.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 图片圆角处理
 * num: 圆角大小
 */
public class RoundedTransform extends BitmapTransformation {
    private float radius = 0f; // per instance: each transform keeps its own corners and cache id

    public RoundedTransform(Context context) {
        this(context, 4);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCorners(pool, toTransform);
    }

    @Override
    public String getId() {
        return RoundedTransform.class.getName() + Math.round(radius);
    }

    public RoundedTransform(Context context, int num) {
        super(context);
        // The density comes from the system resources, not from the context. For example, 10 at
        // density 3.0 gives a 30 px radius.
        radius = Resources.getSystem().getDisplayMetrics().density * num;
    }

    private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        // A pooled bitmap of the same size is reused when one exists. The output is always
        // ARGB_8888 so the cut-away corners can be transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), config);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), config);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader paints the source's pixels inside a rounded rectangle that covers the whole
        // bitmap. outWidth and outHeight are not used, so the output keeps the source's size.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }
}
