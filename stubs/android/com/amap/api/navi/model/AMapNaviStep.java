/* Stand-in for AMap's AMapNaviStep: one step of a path (one road), its points, length (m) and time (s). */
package com.amap.api.navi.model;

import java.util.List;

public class AMapNaviStep {
    private final List<NaviLatLng> coords;
    private final List<AMapNaviLink> links;
    private final int length;
    private final int time;

    public AMapNaviStep(List<NaviLatLng> coords, List<AMapNaviLink> links, int length, int time) {
        this.coords = coords;
        this.links = links;
        this.length = length;
        this.time = time;
    }

    public List<NaviLatLng> getCoords() {
        return coords;
    }

    public List<AMapNaviLink> getLinks() {
        return links;
    }

    public int getLength() {
        return length;
    }

    public int getTime() {
        return time;
    }
}
