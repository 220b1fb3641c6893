/* Stand-in for AMap's AMapNaviLocation: the position during navigation (speed in km/h, bearing in degrees). */
package com.amap.api.navi.model;

public class AMapNaviLocation {
    private final NaviLatLng coord;
    private final double altitude;
    private final float speed;
    private final float bearing;

    public AMapNaviLocation(NaviLatLng coord, double altitude, float speed, float bearing) {
        this.coord = coord;
        this.altitude = altitude;
        this.speed = speed;
        this.bearing = bearing;
    }

    public NaviLatLng getCoord() {
        return coord;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getSpeed() {
        return speed;
    }

    public float getBearing() {
        return bearing;
    }
}
