/* Stand-in for AMap's AMapNaviCameraInfo: a speed camera, with its limit in km/h (0: none). */
package com.amap.api.navi.model;

public class AMapNaviCameraInfo {
    private final int cameraSpeed;

    public AMapNaviCameraInfo(int cameraSpeed) {
        this.cameraSpeed = cameraSpeed;
    }

    public int getCameraSpeed() {
        return cameraSpeed;
    }
}
