/*
 * Produces a blurred copy of a Glide bitmap. The source is shrunk to a quarter of each side, its
 * pixels go through separable box passes in boxBlur, and a new ARGB_8888 bitmap of the shrunk size
 * is returned.
 */
package com.cyratro.library.widget;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 模糊处理（缩小后做两遍盒式模糊）
 */
public class BlurTransform extends BitmapTransformation {
    private static final int SAMPLING = 4;
    private static final int RADIUS = 3;

    public BlurTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // Floors at 1 so tiny sources still give a valid bitmap: 400x300 becomes 100x75, and 3x3
        // becomes 1x1. The result keeps this size whatever outWidth and outHeight are.
        int w = Math.max(1, source.getWidth() / SAMPLING), h = Math.max(1, source.getHeight() / SAMPLING);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        int[] px = new int[w * h];
        small.getPixels(px, 0, w, 0, 0, w, h);
        // A horizontal then a vertical pass makes a 7x7 box; running both twice gives a smoother,
        // tent-shaped falloff.
        for (int pass = 0; pass < 2; pass++) {
            px = boxBlur(px, w, h, true);
            px = boxBlur(px, w, h, false);
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(px, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * Writes into a new array so that every sample reads the unblurred input of this pass.
     */
    private static int[] boxBlur(int[] in, int w, int h, boolean horizontal) {
        int[] out = new int[in.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = -RADIUS; k <= RADIUS; k++) {
                    int xx = horizontal ? x + k : x, yy = horizontal ? y : y + k;
                    // Samples past the border are skipped rather than clamped, so edge pixels
                    // average fewer neighbours. k = 0 is always inside, so n is at least 1.
                    if (xx < 0 || yy < 0 || xx >= w || yy >= h) continue;
                    int c = in[yy * w + xx];
                    // Channels are summed separately from the packed ARGB int, at most 7 x 255
                    // each, so the int sums cannot overflow.
                    a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff; n++;
                }
                out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }

    @Override
    public String getId() {
        // The class name is the same for every instance, so all BlurTransform objects report one
        // id.
        return BlurTransform.class.getName();
    }
}
