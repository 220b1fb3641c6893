package com.altator.travel.me.dm7.barcodescanner.core;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * A view that shows the camera preview and receives its frames (onPreviewFrame, written by the
 * decoding subclass). The camera is opened off the UI thread between startCamera and stopCamera.
 */
public abstract class BarcodeScannerView extends FrameLayout implements Camera.PreviewCallback {

    private CameraWrapper mCameraWrapper;
    private SurfaceView mPreview;
    private CameraHandlerThread mCameraHandlerThread;

    public BarcodeScannerView(Context context) {
        super(context);
    }

    /**
     * Reuses one handler thread across repeated calls until stopCamera clears it, so every open
     * goes through the same background thread.
     */
    public void startCamera() {
        startCamera(CameraUtils.getDefaultCameraId());
    }

    public void startCamera(int cameraId) {
        if (mCameraHandlerThread == null) {
            mCameraHandlerThread = new CameraHandlerThread(this);
        }
        mCameraHandlerThread.startCamera(cameraId);
    }

    /** Called on the UI thread with the opened camera (null if it could not be opened). */
    public void setupCameraPreview(final CameraWrapper cameraWrapper) {
        if (cameraWrapper == null) {
            return;
        }
        if (mCameraHandlerThread == null) {
            // stopCamera ran while the camera was being opened.
            cameraWrapper.mCamera.release();
            return;
        }
        // Recording the wrapper here lets surfaceCreated and stopCamera tell this camera apart
        // from a later one.
        mCameraWrapper = cameraWrapper;
        // This turns only the on-screen preview. Frames still reach onPreviewFrame unturned, which
        // is why the decoder also tries a turned copy.
        cameraWrapper.mCamera.setDisplayOrientation(90);
        cameraWrapper.mCamera.setPreviewCallback(this);
        mPreview = new SurfaceView(getContext());
        mPreview.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The surface can be created after stopCamera, or after a newer camera replaced
                // this one. Starting preview on that camera would use a released object.
                if (mCameraWrapper != cameraWrapper) {
                    return;
                }
                try {
                    cameraWrapper.mCamera.setPreviewDisplay(holder);
                    cameraWrapper.mCamera.startPreview();
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        // The view holds a single preview surface at a time.
        removeAllViews();
        addView(mPreview);
    }

    /** Stops frames for good (after a result); the camera stays open until stopCamera. */
    protected void stopFrames() {
        if (mCameraWrapper != null) {
            mCameraWrapper.mCamera.setPreviewCallback(null);
        }
    }

    public void stopCamera() {
        if (mCameraWrapper != null) {
            Camera camera = mCameraWrapper.mCamera;
            // Cleared before release, so a late surfaceCreated sees the mismatch and leaves the
            // released camera alone.
            mCameraWrapper = null;
            // The callback is removed first, so no frame is delivered for a camera being released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
        }
        removeAllViews();
        mPreview = null;
        if (mCameraHandlerThread != null) {
            mCameraHandlerThread.quit();
            // setupCameraPreview checks this null to release a camera that finishes opening after
            // stopCamera.
            mCameraHandlerThread = null;
        }
    }
}
