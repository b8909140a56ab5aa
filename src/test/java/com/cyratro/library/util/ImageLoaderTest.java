/*
 * Writes a 64×48 PNG into the app's cache directory with ImageIO and asks ImageLoader to load it
 * at 32×32 into a fresh ImageView. It then checks that a drawable arrives with an intrinsic width
 * of 32.
 */
package com.cyratro.library.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    @Test
    public void loadsALocalImageIntoTheImageView() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "red.png");
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(image, "png", file);
        ImageView imageView = new ImageView(context);

        ImageLoader.loadWithSize(context, file.getAbsolutePath(), 32, 32, imageView);
        // Polls up to 500 times at 10 ms, about 5 s, idling the main looper so that a result
        // posted there can be set. Only the width is checked, so the height after resizing the 4:3
        // source is left open.
        for (int i = 0; i < 500 && imageView.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(imageView.getDrawable());
        assertEquals(32, imageView.getDrawable().getIntrinsicWidth());
    }
}
