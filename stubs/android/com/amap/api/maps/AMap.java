/*
 * Stand-in for AMap's map object (no renderer): it keeps the camera, the markers and lines added,
 * the traffic flag, the custom style, the my-location style and the UI settings. Every camera
 * change calls the OnCameraChangeListener (change, then finish). Enabling my-location activates
 * the LocationSource; its fixes move the camera as the MyLocationStyle says. A drag on the
 * MapView pans the camera.
 */
package com.amap.api.maps;

import android.location.Location;
import android.view.MotionEvent;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private CameraPosition camera = new CameraPosition(new LatLng(39.9087, 116.3975), 10, 0, 0);
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private OnMapTouchListener touchListener;
    private OnCameraChangeListener cameraListener;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean located;
    private Location myLocation;
    private boolean trafficEnabled;
    private String customMapStylePath;
    private boolean mapCustomEnable;
    private float lastX, lastY;
    private boolean dragged;

    public interface OnMapTouchListener {
        void onTouch(MotionEvent motionEvent);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    /** Fixes from the location source: kept, and followed by the camera as the style says. */
    private final LocationSource.OnLocationChangedListener fixes = location -> {
        if (!myLocationEnabled) {
            return;
        }
        myLocation = location;
        int type = myLocationStyle.getMyLocationType();
        if (type == 4 || (type == MyLocationStyle.LOCATION_TYPE_LOCATE && !located)) {
            located = true;
            moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
    };

    public void setLocationSource(LocationSource locationSource) {
        this.locationSource = locationSource;
        if (myLocationEnabled && locationSource != null) {
            locationSource.activate(fixes);
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(fixes);
            } else {
                locationSource.deactivate();
            }
        }
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        located = false;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setCustomMapStylePath(String path) {
        customMapStylePath = path;
    }

    public void setMapCustomEnable(boolean enable) {
        mapCustomEnable = enable;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.change.apply(camera);
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
            cameraListener.onCameraChangeFinish(camera);
        }
    }

    /** Without a renderer there is nothing to animate: the camera moves at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options, markers);
    }

    public Polyline addPolyline(PolylineOptions options) {
        return new Polyline(options, polylines);
    }

    /** Removes every marker and line. */
    public void clear() {
        markers.clear();
        polylines.clear();
    }

    /** A touch on the MapView: reported, and a drag pans the camera (256 px per world tile). */
    void touch(MotionEvent e) {
        if (touchListener != null) {
            touchListener.onTouch(e);
        }
        // Only a one-finger drag moves the camera here; pinch, rotate and tilt gestures, which
        // AMap handles, do nothing.
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                double world = 256 * Math.pow(2, camera.zoom);
                double x = CameraUpdateFactory.x(camera.target.longitude) - (e.getX() - lastX) / world;
                double y = CameraUpdateFactory.y(camera.target.latitude) - (e.getY() - lastY) / world;
                camera = new CameraPosition(new LatLng(CameraUpdateFactory.lat(y), CameraUpdateFactory.lng(x)),
                        camera.zoom, camera.tilt, camera.bearing);
                dragged = true;
                if (cameraListener != null) {
                    cameraListener.onCameraChange(camera);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragged && cameraListener != null) {
                    cameraListener.onCameraChangeFinish(camera);
                }
                break;
        }
        lastX = e.getX();
        lastY = e.getY();
    }
}
