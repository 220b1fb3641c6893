/*
 * Holds one trip's summary, built in a single step by a twelve-argument constructor and then read
 * through getters. The lists are stored as the caller passes them, so later changes to them show
 * through the getters.
 */
package com.altator.travel.model.entity.netentity;

import java.util.List;

/**
 * A trip's summary as Analysis.getJourneyInfo reads it: places, alarm counts by type, source, times,
 * terminal, travel time (seconds), mileage (km), path, alarms and score.
 */
public class JourneyInfo {

    private String addressStart;
    private String addressEnd;
    private List<Warning> warning;
    private int source;
    private String timeStart;
    private String timeEnd;
    private String deviceId;
    /**
     * This is in seconds, so 5400 is 90 minutes.
     */
    private int travelTime;
    /**
     * Kilometres as a float, so a value such as 12.5 keeps its fraction.
     */
    private float mileage;
    private List<LatLngInfo> path;
    private List<Alarm> alarmList;
    private int score;

    /**
     * Five arguments are Strings and three are ints (source, travelTime, score), so the compiler
     * cannot catch two of the same type passed in the wrong order.
     */
    public JourneyInfo(String addressStart, String addressEnd, List<Warning> warning, int source, String timeStart,
                       String timeEnd, String deviceId, int travelTime, float mileage, List<LatLngInfo> path,
                       List<Alarm> alarmList, int score) {
        this.addressStart = addressStart;
        this.addressEnd = addressEnd;
        this.warning = warning;
        this.source = source;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
        this.deviceId = deviceId;
        this.travelTime = travelTime;
        this.mileage = mileage;
        this.path = path;
        this.alarmList = alarmList;
        this.score = score;
    }

    public String getAddressStart() {
        return addressStart;
    }

    public List<Warning> getWarning() {
        return warning;
    }

    public int getTravelTime() {
        return travelTime;
    }

    public float getMileage() {
        return mileage;
    }

    public List<LatLngInfo> getPath() {
        return path;
    }

    public List<Alarm> getAlarmList() {
        return alarmList;
    }

    public int getScore() {
        return score;
    }
}
