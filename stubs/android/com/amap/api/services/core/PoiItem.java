/* Stand-in for AMap's PoiItem: one place of the stand-in's data file (see PlaceData). */
package com.amap.api.services.core;

public class PoiItem {
    private final PlaceData.Place place;

    PoiItem(PlaceData.Place place) {
        this.place = place;
    }

    public LatLonPoint getLatLonPoint() {
        return place.point();
    }

    public String getTitle() {
        return place.name;
    }

    /** The street address. */
    public String getSnippet() {
        return place.address;
    }

    public String getProvinceName() {
        return place.province();
    }

    /** The district. */
    public String getAdName() {
        return place.district;
    }
}
