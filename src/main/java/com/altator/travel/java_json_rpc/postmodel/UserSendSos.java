package com.altator.travel.java_json_rpc.postmodel;

/**
 * Request of v20userSendSos: an SOS at a position (lng, lat as text) with its event and trigger type.
 */
public class UserSendSos {

    private String token;
    private String lng;
    private String lat;
    private String event;
    private int triggertype;

    /**
     * lng comes before lat, the reverse of ReportObject's order, so check the argument order. Both
     * are text; triggertype is an int.
     */
    public UserSendSos(String token, String lng, String lat, String event, int triggertype) {
        this.token = token;
        this.lng = lng;
        this.lat = lat;
        this.event = event;
        this.triggertype = triggertype;
    }

    public String getToken() {
        return token;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public String getEvent() {
        return event;
    }

    public int getTriggertype() {
        return triggertype;
    }
}
