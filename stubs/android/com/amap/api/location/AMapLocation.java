/* Stand-in for AMap's AMapLocation: a fix with its error code, city and address. */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;
    private final String city;
    private final String address;

    AMapLocation(Location location, int errorCode, String errorInfo, String city, String address) {
        super(location);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.city = city;
        this.address = address;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return super.toString() + " errorCode=" + errorCode + " city=" + city + " address=" + address;
    }
}
