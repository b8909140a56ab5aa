/*
 * Checks ImageLoader under Robolectric by writing a small PNG to the cache directory, loading it
 * into a new ImageView and polling until a drawable arrives. The resize case is judged by the
 * drawable's intrinsic width, and the circle case by a transparent corner pixel and a red centre.
 */
package com.cyratro.library.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    /**
     * Polls at most 500 times, 10 ms apart (about five seconds), idling the main looper on each
     * pass so results posted to it get delivered; on timeout it returns quietly and the asserts
     * fail.
     */
    private static void awaitDrawable(ImageView imageView) throws InterruptedException {
        for (int i = 0; i < 500 && imageView.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void loadsALocalImageIntoTheImageView() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "red.png");
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(image, "png", file);
        ImageView imageView = new ImageView(context);

        // Asks for 32x32 from a 64x48 source, and the assert expects an intrinsic width of 32.
        ImageLoader.loadWithSize(context, file.getAbsolutePath(), 32, 32, imageView);
        awaitDrawable(imageView);

        assertNotNull(imageView.getDrawable());
        assertEquals(32, imageView.getDrawable().getIntrinsicWidth());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void loadsACircle() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "red.png");
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(40, 40));

        ImageLoader.loadCircle(context, file.getAbsolutePath(), imageView);
        awaitDrawable(imageView);

        Bitmap circle = ((GlideBitmapDrawable) imageView.getDrawable()).getBitmap();
        // Pixel (1,1) is about 26.9 pixels from the centre (20,20), outside the radius-20 circle,
        // so it must be fully transparent.
        assertEquals(0, Color.alpha(circle.getPixel(1, 1)));
        assertEquals(Color.RED, circle.getPixel(20, 20));
    }
}
