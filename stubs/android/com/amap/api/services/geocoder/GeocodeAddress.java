/* Stand-in for AMap's GeocodeAddress: one match of a geocode, its point and area code. */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {
    private final LatLonPoint point;
    private final String adcode;

    GeocodeAddress(double lat, double lng, String adcode) {
        this.point = new LatLonPoint(lat, lng);
        this.adcode = adcode;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getAdcode() {
        return adcode;
    }
}
