package com.altator.travel.me.dm7.barcodescanner.core;

import android.hardware.Camera;

/**
 * Opening the camera.
 */
public class CameraUtils {

    /** The first back-facing camera, or -1 when none is listed (then the default one is used). */
    public static int getDefaultCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Cameras are checked in index order, so the lowest-numbered back camera wins.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return -1;
    }

    /** Opens camera cameraId (-1: the default camera); null if it is missing or in use. */
    public static Camera getCameraInstance(int cameraId) {
        try {
            return cameraId == -1 ? Camera.open() : Camera.open(cameraId);
        } catch (Exception e) {
            return null;
        }
    }
}
