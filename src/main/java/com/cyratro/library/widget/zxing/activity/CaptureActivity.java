/*
 * Shows a full-screen camera preview with a hint and scans each preview frame for a QR code,
 * returning the decoded text to the caller. The camera is opened in onResume and released in
 * onPause, while the SurfaceHolder arrives separately through surfaceCreated. Whichever of the two
 * comes last calls startPreview, so the preview binds to the surface in either order.
 * onPreviewFrame feeds each raw frame to one reusable QRCodeReader and finishes on the first
 * successful decode.
 */
package com.cyratro.library.widget.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyratro.library.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 二维码扫描：相机预览的每一帧交给 zxing 解码，解出后以 RESULT_OK 返回，文字放在 extra "result"
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public static final String EXTRA_RESULT = "result";

    /**
     * Null whenever the activity is paused or the camera could not be opened.
     */
    Camera camera;
    /**
     * Non-null only between surfaceCreated and surfaceDestroyed.
     */
    private SurfaceHolder holder;
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        SurfaceView surfaceView = new SurfaceView(this);
        root.addView(surfaceView);
        TextView hint = new TextView(this);
        hint.setText(R.string.lib_scan_hint);
        hint.setTextColor(0xFFFFFFFF);
        root.addView(hint, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open throws when the camera is busy or unavailable and returns null on a
            // device with no back-facing camera; both paths end the screen as cancelled.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Rotates only the displayed preview; the frames handed to onPreviewFrame keep the
        // sensor's orientation.
        camera.setDisplayOrientation(90);
        camera.setPreviewCallback(this);
        // With no surface yet, the preview starts without a display, and surfaceCreated attaches
        // one later.
        if (holder != null) startPreview();
        else camera.startPreview();
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // The callback is cleared before stopping so that no frame is delivered for a released
            // camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(holder);
        } catch (Exception ignored) {
        }
        // Runs even when attaching the surface failed.
        camera.startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        // The camera was opened before the surface existed, so it is attached now.
        if (camera != null) startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // onResume checks this to decide how to start the preview.
        this.holder = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (isFinishing() || data == null) return;
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Reads the luminance plane of the whole frame as the crop, unmirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            // The text goes back under EXTRA_RESULT; finish ends the screen, and onPause then
            // releases the camera.
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, result.getText()));
            finish();
        } catch (Exception e) {
            // no QR code in this frame: wait for the next one
            reader.reset();
        }
    }
}
