/*
 * Holds the camera from onResume to onPause and receives its preview frames. The preview starts
 * from whichever of onResume and surfaceCreated comes second, because it needs both an open camera
 * and a surface holder. Each frame's luminance is decoded as a QR code. The first success sets a
 * flag that drops later frames, passes the decoded text under QrScanVerifyFragment.TAG to
 * QrScanVerifyActivity, and finishes the activity.
 */
package com.dorvivex.business.widget.zxing.andrord;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dorvivex.business.app.QrScanVerifyActivity;
import com.dorvivex.business.appfragment.QrScanVerifyFragment;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Scans a QR code with the camera: each preview frame is decoded until one holds a code, whose
 * text goes to QrScanVerifyActivity.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private Camera camera;
    private SurfaceHolder holder;
    /**
     * Once set, it stays set. Frames already queued before finish() are ignored, so the result
     * screen opens only once.
     */
    private boolean handled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView surfaceView = new SurfaceView(this);
        setContentView(surfaceView);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera = Camera.open();
        camera.setPreviewCallback(this);
        if (holder != null) {
            // The surface survived the pause, so surfaceCreated will not run again to start the
            // preview.
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The callback is removed before release, so no frame reaches onPreviewFrame from a
        // released camera.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (java.io.IOException e) {
            // Without a preview display no frames arrive, so the scanner closes itself.
            finish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        if (camera != null) {
            // Covers the case where the surface appears after onResume has already opened the
            // camera.
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Cleared so a later onResume does not start a preview on a destroyed surface;
        // surfaceCreated sets it again.
        holder = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (handled) {
            return;
        }
        Camera.Size size = cam.getParameters().getPreviewSize();
        // Uses the whole preview with no crop and no mirroring. It reads the first width×height
        // bytes, which in the camera's default NV21 layout are the Y (brightness) plane.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
        try {
            // A new reader is built for each frame. A frame without a code throws a
            // ReaderException and leaves the flag unset.
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            handled = true;
            Intent intent = new Intent(this, QrScanVerifyActivity.class);
            intent.putExtra(QrScanVerifyFragment.TAG, result.getText());
            startActivity(intent);
            finish();
        } catch (ReaderException e) {
            // no code in this frame: wait for the next one
        }
    }
}
