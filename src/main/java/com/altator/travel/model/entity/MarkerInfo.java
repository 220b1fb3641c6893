/*
 * Pairs an AMap Marker with a long time value. Both are set by the constructor and can be replaced
 * through setters.
 */
package com.altator.travel.model.entity;

import com.amap.api.maps.model.Marker;

/**
 * Description : Marker
 */
public class MarkerInfo {
    long time;
    Marker marker;

    public MarkerInfo(long time, Marker marker) {
        this.time = time;
        this.marker = marker;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }
}
