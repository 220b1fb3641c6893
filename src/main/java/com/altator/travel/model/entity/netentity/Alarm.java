/*
 * Holds one warning from a trip: an int message code and the LatLngInfo point where it happened.
 * Analysis.getJourneyInfo builds one for each alarmList entry with the two-argument constructor.
 */
package com.altator.travel.model.entity.netentity;

/**
 *         <P/>
 *         描述： 行程中的警告信息
 */
public class Alarm {

    private int message;
    private LatLngInfo latLng;


    public Alarm() {
    }

    public Alarm(int message, LatLngInfo latLng) {
        this.message = message;
        this.latLng = latLng;
    }

    /**
     * With this constructor, message keeps the int default of 0.
     */
    public Alarm(LatLngInfo latLng) {
        this.latLng = latLng;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public LatLngInfo getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLngInfo latLng) {
        this.latLng = latLng;
    }
}
