/*
 * Stand-in for AMap's MyLocationStyle: how the phone's position is shown. Of the location types
 * the map acts on LOCATION_TYPE_LOCATE (move the camera to the first fix) and 4 (move it to every
 * fix); others only show the position.
 */
package com.amap.api.maps.model;

public class MyLocationStyle {
    public static final int LOCATION_TYPE_LOCATE = 1;
    private BitmapDescriptor icon;
    private int radiusFillColor;
    private int strokeColor;
    private int myLocationType = 4;
    private long interval = 1000;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}
