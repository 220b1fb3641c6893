/*
 * A HistoryInfo for the start point of a navigation history; it adds no fields or behaviour.
 */
package com.altator.travel.model.entity;

/**
 * 导航历史的起点
 */
public class StartInfo extends HistoryInfo {

    public StartInfo(String name, String address, LatLonPointInfo point) {
        super(name, address, point);
    }
}
