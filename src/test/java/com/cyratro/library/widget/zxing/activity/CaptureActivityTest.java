/*
 * Builds the scan activity under Robolectric and feeds frames to its camera preview callback
 * through the camera's shadow. A uniform grey frame must leave the screen open. A frame whose
 * luminance plane carries a QR code of "member:42" must finish the screen with RESULT_OK and that
 * text in the "result" extra. Both are checked with no looper idle.
 */
package com.cyratro.library.widget.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    @Test
    public void aFrameHoldingAQrCodeEndsTheScreenWithItsText() throws Exception {
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        Camera.Size size = activity.camera.getParameters().getPreviewSize();
        // Sized as a YUV 4:2:0 frame: a full luminance plane plus half as much again for chroma.
        // For 640×480 that is 307200 + 153600 = 460800 bytes.
        byte[] blank = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(blank, (byte) 128);
        shadowOf(activity.camera).invokePreviewCallback(blank);
        assertTrue(!activity.isFinishing());

        BitMatrix qr = new QRCodeWriter().encode("member:42", BarcodeFormat.QR_CODE, size.width, size.height);
        byte[] frame = blank.clone();
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Only the first width×height bytes, the luminance plane, are rewritten: dark
                // modules become 0 and light ones 255. The chroma bytes stay at a neutral 128.
                frame[y * size.width + x] = (byte) (qr.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(activity.camera).invokePreviewCallback(frame);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("member:42", shadowOf(activity).getResultIntent().getStringExtra("result"));
    }
}
