/* Stand-in for AMap's GeocodeQuery: a place or city name, and the city to prefer. */
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    final String name;
    final String city;

    public GeocodeQuery(String name, String city) {
        this.name = name;
        this.city = city;
    }
}
