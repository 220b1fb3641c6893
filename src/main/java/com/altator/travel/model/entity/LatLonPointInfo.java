/*
 * Holds a latitude and a longitude as doubles in a Serializable object, so a point can be written
 * with Java serialization.
 */
package com.altator.travel.model.entity;

import java.io.Serializable;

/**
 * 可序列化的经纬度
 */
public class LatLonPointInfo implements Serializable {

    private double lat;
    private double lng;

    public LatLonPointInfo(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
