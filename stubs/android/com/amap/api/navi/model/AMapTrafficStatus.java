/* Stand-in for AMap's AMapTrafficStatus: the traffic on a stretch of the path (1 smooth, 2 slow). */
package com.amap.api.navi.model;

public class AMapTrafficStatus {
    private final int length;
    private final int status;

    public AMapTrafficStatus(int length, int status) {
        this.length = length;
        this.status = status;
    }

    public int getLength() {
        return length;
    }

    public int getStatus() {
        return status;
    }
}
