/*
 * Holds the values of one GPS upload: int type and plt codes, device, user and c ids, position as
 * float lat and lng, direction and speed as strings, a string ctm, a long stm and a double
 * altitude. Each field has a getter and setter.
 */
package com.altator.travel.model.entity;

/**
 * Description : Gps数据上传的数据
 */
public class PostGpsInfo {
    private int type;
    private int plt;
    private String dev;
    /**
     * float has about seven significant digits. Near 116 degrees its step is 2^-17, about
     * 0.0000076 degrees, so more precise values are rounded to that step.
     */
    private float lat;
    private float lng;
    /**
     * Direction and speed are strings, so any number format is decided by whoever builds this
     * object.
     */
    private String dir;
    private String speed;
    private String uid;
    private String cid;
    /**
     * ctm is a String while stm is a long, so the two time-like values use different types.
     */
    private String ctm;
    private long stm;
    private double altitude;


    public PostGpsInfo(int type, int plt, String dev, float lat, float lng, String dir, String speed, String uid, String cid, String ctm, long stm, double altitude) {
        this.type = type;
        this.plt = plt;
        this.dev = dev;
        this.lat = lat;
        this.lng = lng;
        this.dir = dir;
        this.speed = speed;
        this.uid = uid;
        this.cid = cid;
        this.ctm = ctm;
        this.stm = stm;
        this.altitude = altitude;
    }

    /**
     * For uploads without a position. lat, lng and altitude stay 0, and dir and speed stay null,
     * until the setters are called.
     */
    public PostGpsInfo(int type, int plt, String dev, String uid, String cid, String ctm, long stm) {
        this.type = type;
        this.plt = plt;
        this.dev = dev;
        this.uid = uid;
        this.cid = cid;
        this.ctm = ctm;
        this.stm = stm;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public float getLat() {
        return lat;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public float getLng() {
        return lng;
    }

    public void setLng(float lng) {
        this.lng = lng;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public long getStm() {
        return stm;
    }

    public void setStm(long stm) {
        this.stm = stm;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPlt() {
        return plt;
    }

    public void setPlt(int plt) {
        this.plt = plt;
    }

    public String getDev() {
        return dev;
    }

    public void setDev(String dev) {
        this.dev = dev;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getCtm() {
        return ctm;
    }

    public void setCtm(String ctm) {
        this.ctm = ctm;
    }
}
