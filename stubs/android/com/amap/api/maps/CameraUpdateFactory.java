/* Stand-in for AMap's CameraUpdateFactory: camera changes (zoom kept within 3..20). */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {
    static final float MIN_ZOOM = 3, MAX_ZOOM = 20;

    static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /** Web Mercator: longitude and latitude to world fractions (0..1), and back. */
    static double x(double lng) {
        return (lng + 180) / 360;
    }

    static double y(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    static double lng(double x) {
        return x * 360 - 180;
    }

    static double lat(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(c -> new CameraPosition(target, clamp(zoom), c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(c -> new CameraPosition(target, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate changeLatLng(LatLng target) {
        return newLatLng(target);
    }

    public static CameraUpdate changeTilt(float tilt) {
        return new CameraUpdate(c -> new CameraPosition(c.target, c.zoom, tilt, c.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(c -> new CameraPosition(c.target, clamp(zoom), c.tilt, c.bearing));
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(c -> new CameraPosition(position.target, clamp(position.zoom), position.tilt, position.bearing));
    }

    /** Centres the bounds and takes the largest zoom at which they fit in width x height less padding. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(c -> {
            double fx = x(bounds.northeast.longitude) - x(bounds.southwest.longitude);
            double fy = y(bounds.southwest.latitude) - y(bounds.northeast.latitude);
            double zx = fx > 0 ? Math.log(Math.max(1, width - 2 * padding) / (256 * fx)) / Math.log(2) : MAX_ZOOM;
            double zy = fy > 0 ? Math.log(Math.max(1, height - 2 * padding) / (256 * fy)) / Math.log(2) : MAX_ZOOM;
            LatLng centre = new LatLng(lat((y(bounds.southwest.latitude) + y(bounds.northeast.latitude)) / 2),
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
            return new CameraPosition(centre, clamp((float) Math.min(zx, zy)), c.tilt, c.bearing);
        });
    }
}
