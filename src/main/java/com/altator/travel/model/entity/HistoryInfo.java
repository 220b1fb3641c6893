/*
 * Holds a place's name, address and point, each set once in the constructor and then only read.
 * StartInfo and EndInfo extend it.
 */
package com.altator.travel.model.entity;

import java.io.Serializable;

/**
 * 搜索历史记录
 */
public class HistoryInfo implements Serializable {

    private String name;
    private String address;
    private LatLonPointInfo point;

    /**
     * Any value is stored as given, null included; nothing is checked.
     */
    public HistoryInfo(String name, String address, LatLonPointInfo point) {
        this.name = name;
        this.address = address;
        this.point = point;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLonPointInfo getPoint() {
        return point;
    }
}
