package com.altator.travel.gson;

import java.io.Serializable;

/**
 * A saved place as the screens keep it (and Share stores it): its title (key), address (value) and
 * coordinates.
 */
public class AddressInfo implements Serializable {

    private String key;
    private String value;
    private double lat;
    private double lng;

    /**
     * Leaves lat and lng at 0.0, which reads the same as a real point at 0, 0.
     */
    public AddressInfo(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public AddressInfo(String key, String value, double lat, double lng) {
        this(key, value);
        this.lat = lat;
        this.lng = lng;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
