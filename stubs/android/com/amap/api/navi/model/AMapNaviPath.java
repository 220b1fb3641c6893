/* Stand-in for AMap's AMapNaviPath: a planned path, its steps and points, length (m), time (s), tolls (yuan), lights and labels. */
package com.amap.api.navi.model;

import java.util.List;

public class AMapNaviPath {
    private final List<AMapNaviStep> steps;
    private final List<NaviLatLng> coords;
    private final int allLength;
    private final int allTime;
    private final int tollCost;
    private final List<NaviLatLng> lights;
    private String labels;

    public AMapNaviPath(List<AMapNaviStep> steps, List<NaviLatLng> coords, int allLength, int allTime,
                        int tollCost, List<NaviLatLng> lights) {
        this.steps = steps;
        this.coords = coords;
        this.allLength = allLength;
        this.allTime = allTime;
        this.tollCost = tollCost;
        this.lights = lights;
    }

    public List<AMapNaviStep> getSteps() {
        return steps;
    }

    public List<NaviLatLng> getCoordList() {
        return coords;
    }

    public int getAllLength() {
        return allLength;
    }

    public int getAllTime() {
        return allTime;
    }

    public int getTollCost() {
        return tollCost;
    }

    /** The traffic lights on the path, by position. */
    public List<NaviLatLng> getLightList() {
        return lights;
    }

    /** Comma-separated labels, e.g. "推荐,距离最短". */
    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }
}
