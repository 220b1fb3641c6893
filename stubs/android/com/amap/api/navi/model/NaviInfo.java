/* Stand-in for AMap's NaviInfo: guidance at one moment (distances in m, speed in km/h, time in s). */
package com.amap.api.navi.model;

public class NaviInfo {
    private final int curStepRetainDistance;
    private final int currentSpeed;
    private final int pathRetainDistance;
    private final int pathRetainTime;
    private final String nextRoadName;
    private final String currentRoadName;

    public NaviInfo(int curStepRetainDistance, int currentSpeed, int pathRetainDistance, int pathRetainTime,
                    String nextRoadName, String currentRoadName) {
        this.curStepRetainDistance = curStepRetainDistance;
        this.currentSpeed = currentSpeed;
        this.pathRetainDistance = pathRetainDistance;
        this.pathRetainTime = pathRetainTime;
        this.nextRoadName = nextRoadName;
        this.currentRoadName = currentRoadName;
    }

    public int getCurStepRetainDistance() {
        return curStepRetainDistance;
    }

    public int getCurrentSpeed() {
        return currentSpeed;
    }

    public int getPathRetainDistance() {
        return pathRetainDistance;
    }

    public int getPathRetainTime() {
        return pathRetainTime;
    }

    public String getNextRoadName() {
        return nextRoadName;
    }

    public String getCurrentRoadName() {
        return currentRoadName;
    }
}
