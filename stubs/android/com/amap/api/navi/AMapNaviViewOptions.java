/* Stand-in for AMap's AMapNaviViewOptions: the navigation view's settings, kept as given. */
package com.amap.api.navi;

import android.graphics.Bitmap;

/**
 * Each setting is only stored, and the view never reads these options, so none of them changes
 * anything; in AMap they change the navigation view's display.
 */
public class AMapNaviViewOptions {
    private boolean layoutVisible = true;
    private boolean trafficLine = true;
    private boolean autoLockCar = true;
    private boolean afterRouteAutoGray;
    private boolean laneInfoShow = true;
    private boolean realCrossDisplayShow = true;
    private boolean modeCrossDisplayShow = true;
    private boolean autoNaviViewNightMode;
    private boolean trafficBarEnabled = true;
    private Bitmap carBitmap;

    public void setLayoutVisible(boolean visible) {
        layoutVisible = visible;
    }

    public void setTrafficLine(boolean enabled) {
        trafficLine = enabled;
    }

    public void setAutoLockCar(boolean enabled) {
        autoLockCar = enabled;
    }

    public void setAfterRouteAutoGray(boolean enabled) {
        afterRouteAutoGray = enabled;
    }

    public void setLaneInfoShow(boolean enabled) {
        laneInfoShow = enabled;
    }

    public void setRealCrossDisplayShow(boolean enabled) {
        realCrossDisplayShow = enabled;
    }

    public void setModeCrossDisplayShow(boolean enabled) {
        modeCrossDisplayShow = enabled;
    }

    public void setAutoNaviViewNightMode(boolean enabled) {
        autoNaviViewNightMode = enabled;
    }

    public void setTrafficBarEnabled(boolean enabled) {
        trafficBarEnabled = enabled;
    }

    public void setCarBitmap(Bitmap bitmap) {
        carBitmap = bitmap;
    }
}
