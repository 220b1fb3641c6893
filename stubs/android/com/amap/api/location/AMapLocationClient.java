/*
 * Stand-in for AMap's AMapLocationClient, a device: it reports the phone's position once at
 * start and then at the option's interval, on the main thread, with error code 0. The position
 * is the one Android's LocationManager has for the GPS provider (a test or the start sets it
 * through Robolectric's ShadowLocationManager), else system properties travel.gps.lat and
 * travel.gps.lng, by default in Beijing. City and address come from the nearest place of the
 * map data file (PlaceData).
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceData;

import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(locate());
            }
            handler.postDelayed(this, option.interval);
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = manager == null ? null : manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (fix == null) {
            fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(Double.parseDouble(System.getProperty("travel.gps.lat", "39.9087")));
            fix.setLongitude(Double.parseDouble(System.getProperty("travel.gps.lng", "116.3975")));
            fix.setTime(System.currentTimeMillis());
        }
        String city = PlaceData.cityAt(fix.getLatitude(), fix.getLongitude());
        List<PlaceData.Place> near = PlaceData.nearby(fix.getLatitude(), fix.getLongitude(), 1);
        // The address is filled whatever setNeedAddress says; AMap leaves it empty when the option
        // turns it off.
        String address = near.isEmpty() ? "" : near.get(0).fullAddress();
        return new AMapLocation(fix, 0, "success", city, address);
    }
}
