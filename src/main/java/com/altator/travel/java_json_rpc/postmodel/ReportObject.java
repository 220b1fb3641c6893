package com.altator.travel.java_json_rpc.postmodel;

/**
 * A one-key road report: the phone (dev, plt), the category (accident) and option (event), the time
 * in seconds, the place with its coordinates, and the vehicle type, picture and lane.
 */
public class ReportObject {

    private String dev;
    private String plt;
    private String accident;
    private String event;
    private String time;
    private String place;
    private String lat;
    private String lng;
    private String vehicletype;
    private String picture;
    private String lane;

    /**
     * Every value, time and coordinates included, is carried as text. The class has no getters, so
     * values are only set here.
     */
    public ReportObject(String dev, String plt, String accident, String event, String time, String place,
                        String lat, String lng, String vehicletype, String picture, String lane) {
        this.dev = dev;
        this.plt = plt;
        this.accident = accident;
        this.event = event;
        this.time = time;
        this.place = place;
        this.lat = lat;
        this.lng = lng;
        this.vehicletype = vehicletype;
        this.picture = picture;
        this.lane = lane;
    }
}
