/*
 * Carries a token, a page number and size, and a TripObject filter for a tripList request. All
 * four are fixed by the constructor and read through getters.
 */
package com.altator.travel.java_json_rpc.postmodel;

/**
 * Request of tripList: a page of trips matching the filter.
 */
public class TripList {

    private String token;
    private int page;
    private int pageSize;
    /**
     * The filter holds the time range and the choice of one terminal, the phone's own trips, or
     * all trips.
     */
    private TripObject trip_object;

    public TripList(String token, int page, int pageSize, TripObject trip_object) {
        this.token = token;
        this.page = page;
        this.pageSize = pageSize;
        this.trip_object = trip_object;
    }

    public String getToken() {
        return token;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public TripObject getTrip_object() {
        return trip_object;
    }
}
