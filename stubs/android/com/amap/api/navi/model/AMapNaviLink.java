/* Stand-in for AMap's AMapNaviLink: a stretch of one road, with its name and class (0 expressway, 2 main road, 4 street). */
package com.amap.api.navi.model;

public class AMapNaviLink {
    private final String roadName;
    private final int roadClass;

    public AMapNaviLink(String roadName, int roadClass) {
        this.roadName = roadName;
        this.roadClass = roadClass;
    }

    public String getRoadName() {
        return roadName;
    }

    public int getRoadClass() {
        return roadClass;
    }
}
