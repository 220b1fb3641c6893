/* Stand-in for AMap's RouteOverlayOptions: the textures a route overlay is drawn with. */
package com.amap.api.navi.model;

import android.graphics.Bitmap;

public class RouteOverlayOptions {
    /**
     * Unlike AMap's options, these textures are only stored: nothing reads them, so they never
     * change how a route is drawn.
     */
    private Bitmap smoothTraffic, unknownTraffic, slowTraffic, jamTraffic, veryJamTraffic, arrowOnTrafficRoute;

    public void setSmoothTraffic(Bitmap bitmap) {
        smoothTraffic = bitmap;
    }

    public void setUnknownTraffic(Bitmap bitmap) {
        unknownTraffic = bitmap;
    }

    public void setSlowTraffic(Bitmap bitmap) {
        slowTraffic = bitmap;
    }

    public void setJamTraffic(Bitmap bitmap) {
        jamTraffic = bitmap;
    }

    public void setVeryJamTraffic(Bitmap bitmap) {
        veryJamTraffic = bitmap;
    }

    public void setArrowOnTrafficRoute(Bitmap bitmap) {
        arrowOnTrafficRoute = bitmap;
    }
}
