/*
 * Holds a trip point's coordinates in lat, lng order, the reverse of the [lng, lat] lists in
 * HistoricalInfoModel.
 */
package com.altator.travel.model.entity.netentity;

/**
 * A point of a trip, latitude first.
 */
public class LatLngInfo {

    private double lat;
    private double lng;

    public LatLngInfo(double lat, double lng) {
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
