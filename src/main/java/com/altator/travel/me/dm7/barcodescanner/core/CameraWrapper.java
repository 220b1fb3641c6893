package com.altator.travel.me.dm7.barcodescanner.core;

import android.hardware.Camera;

/**
 * An opened camera together with the id it was opened with.
 */
public class CameraWrapper {

    public final Camera mCamera;
    public final int mCameraId;

    /**
     * The constructor is private, so getWrapper is the only way in.
     */
    private CameraWrapper(Camera camera, int cameraId) {
        this.mCamera = camera;
        this.mCameraId = cameraId;
    }

    /** Null when the camera could not be opened. */
    public static CameraWrapper getWrapper(Camera camera, int cameraId) {
        // Callers test the wrapper for null, so a wrapper never holds a null camera.
        return camera == null ? null : new CameraWrapper(camera, cameraId);
    }
}
