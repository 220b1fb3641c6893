/*
 * A HistoryInfo for the end point of a navigation history; it adds nothing to its parent.
 */
package com.altator.travel.model.entity;

/**
 * 导航历史的终点
 */
public class EndInfo extends HistoryInfo {

    public EndInfo(String name, String address, LatLonPointInfo point) {
        super(name, address, point);
    }
}
