/*
 * Holds one message's values: a type string, text, a double longitude and latitude, three int
 * codes and an id. Every field has a getter and setter. A no-argument constructor leaves the
 * fields at their defaults, and a full constructor sets all of them.
 */
package com.altator.travel.model.entity;

/**
 * Description : 获取的MQTT数据
 */
public class MqttInfo {

    private String infoType;
    private String text;
    private double lng;
    private double lat;
    private int carType;
    private int dType;
    private int tfct;
    private String id;
    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public int getCarType() {
        return carType;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public int getdType() {
        return dType;
    }

    public void setdType(int dType) {
        this.dType = dType;
    }

    public int getTfct() {
        return tfct;
    }

    public void setTfct(int tfct) {
        this.tfct = tfct;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public MqttInfo() {
    }

    /**
     * Arguments follow the field order, with lng before lat. Both are doubles, so swapping them
     * compiles without error.
     */
    public MqttInfo(String infoType, String text, double lng, double lat, int carType, int dType, int tfct, String id) {
        this.infoType = infoType;
        this.text = text;
        this.lng = lng;
        this.lat = lat;
        this.carType = carType;
        this.dType = dType;
        this.tfct = tfct;
        this.id = id;
    }

}
