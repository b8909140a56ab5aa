/*
 * Launches the preview through its static launch helper with three local image paths and start
 * index 1. It catches the started intent from the application's shadow and builds the activity
 * from that intent. The counter shows the 1-based page over the total, so index 1 reads "2/3".
 */
package com.cyratro.library.widget.preview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cyratro.library.R;
import com.cyratro.library.widget.ninegridview.NineImageData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {

    @Test
    public void pagesThroughTheGivenImages() {
        ArrayList<NineImageData> images = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            NineImageData image = new NineImageData();
            image.setLocalImage("/sdcard/plan" + i + ".png");
            images.add(image);
        }
        ImagePreviewActivity.launch(RuntimeEnvironment.getApplication(), 1, images);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ImagePreviewActivity activity = Robolectric.buildActivity(ImagePreviewActivity.class, started).setup().get();
        TextView counter = activity.findViewById(R.id.tv_num);
        HackyViewPager pager = activity.findViewById(R.id.viewPager);

        assertEquals("2/3", counter.getText().toString());
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        // The counter is checked only after idling, so its update may be posted rather than made
        // inside setCurrentItem.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", counter.getText().toString());
    }
}
