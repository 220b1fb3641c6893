/*
 * Tracks GPS fixes on the main looper. getGps registers a listener that stores each new Location,
 * and getLocation returns it, falling back to the provider's last known fix while none has
 * arrived. getGps must be called first; before it, getLocation returns null.
 */
package com.altator.travel.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * 手机GPS定位: 持续接收GPS位置, 保留最新的一个.
 */
public class GPSUtils {

    private LocationManager locationManager;
    private Location location;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location l) {
            location = l;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    @SuppressLint("MissingPermission")
    public GPSUtils getGps(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // Asks for updates at most every 1000 ms with no minimum distance. Without location
            // permission the request is only logged and location stays null.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, listener, Looper.getMainLooper());
        } catch (SecurityException e) {
            LogUtils.e("no location permission: " + e);
        }
        return this;
    }

    /** 最新的GPS位置, 没有时为null. */
    @SuppressLint("MissingPermission")
    public Location getLocation() {
        if (location == null && locationManager != null) {
            try {
                // The last known fix is cached in location, so later calls return it until the
                // listener replaces it.
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            } catch (SecurityException e) {
                return null;
            }
        }
        return location;
    }
}
