/*
 * Stand-in for AMap's GeocodeSearch: reverse geocoding gives the city and the nearest places of a
 * point, geocoding gives the centre of a city or the places whose name contains the query, both
 * from the stand-in's data file (PlaceData), answered on the main thread with code 1000.
 */
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.PlaceData;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    /** How many nearby places a reverse geocode lists. */
    private static final int MAX_POIS = 10;
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode);

        void onGeocodeSearched(GeocodeResult geocodeResult, int rCode);
    }

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The query's radius is never read: places within 50 km are listed, where AMap keeps to the
     * radius given.
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        double lat = query.point.getLatitude(), lng = query.point.getLongitude();
        List<PoiItem> pois = new ArrayList<>();
        for (PlaceData.Place p : PlaceData.nearby(lat, lng, MAX_POIS)) {
            pois.add(p.toPoiItem());
        }
        RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(PlaceData.cityAt(lat, lng), pois));
        OnGeocodeSearchListener l = listener;
        PlaceData.post(() -> l.onRegeocodeSearched(result, 1000));
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        List<GeocodeAddress> list = new ArrayList<>();
        PlaceData.City city = PlaceData.city(query.name);
        if (city != null) {
            list.add(new GeocodeAddress(city.lat, city.lng, city.adcode));
        }
        for (PlaceData.Place p : PlaceData.search(query.name, null, query.city, false)) {
            list.add(new GeocodeAddress(p.lat, p.lng, p.adcode));
        }
        GeocodeResult result = new GeocodeResult(list);
        OnGeocodeSearchListener l = listener;
        PlaceData.post(() -> l.onGeocodeSearched(result, 1000));
    }
}
