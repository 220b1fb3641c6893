package com.altator.travel.java_json_rpc.postmodel;

/**
 * Request of tripInfo: the detail of one trip.
 */
public class TripInfo {

    private String token;
    private String trip;

    /**
     * token names the user; trip names the one trip whose detail is asked for.
     */
    public TripInfo(String token, String trip) {
        this.token = token;
        this.trip = trip;
    }

    public String getToken() {
        return token;
    }

    public String getTrip() {
        return trip;
    }
}
