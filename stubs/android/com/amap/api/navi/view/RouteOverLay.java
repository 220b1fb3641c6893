/*
 * Stand-in for AMap's RouteOverLay: draws a planned path into the map's state, as a line along
 * the path with start and end markers for the bitmaps given (none for a null one).
 */
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.RouteOverlayOptions;

import java.util.ArrayList;
import java.util.List;

public class RouteOverLay {
    private final AMap map;
    private AMapNaviPath path;
    private RouteOverlayOptions options;
    private boolean trafficLine;
    private boolean trafficLightsVisible = true;
    private Bitmap startBitmap, endBitmap;
    private float transparency = 1;
    private int zIndex;
    private Polyline line;
    private final List<Marker> markers = new ArrayList<>();

    /**
     * The context is ignored in this stub.
     */
    public RouteOverLay(AMap map, AMapNaviPath path, Context context) {
        this.map = map;
        this.path = path;
    }

    public void setAMapNaviPath(AMapNaviPath path) {
        this.path = path;
    }

    public AMapNaviPath getAMapNaviPath() {
        return path;
    }

    public void setRouteOverlayOptions(RouteOverlayOptions options) {
        this.options = options;
    }

    public void setTrafficLine(boolean trafficLine) {
        this.trafficLine = trafficLine;
    }

    public void setTrafficLightsVisible(boolean visible) {
        trafficLightsVisible = visible;
    }

    public void setStartPointBitmap(Bitmap bitmap) {
        startBitmap = bitmap;
    }

    public void setEndPointBitmap(Bitmap bitmap) {
        endBitmap = bitmap;
    }

    public void addToMap() {
        removeFromMap();
        List<LatLng> points = new ArrayList<>();
        for (NaviLatLng p : path.getCoordList()) {
            points.add(new LatLng(p.getLatitude(), p.getLongitude()));
        }
        // Draws one plain line, whatever the options, the traffic-line flag and the traffic-lights
        // setting; AMap's overlay colours the route by traffic and can mark its traffic lights.
        line = map.addPolyline(new PolylineOptions().addAll(points));
        line.setTransparency(transparency);
        line.setZIndex(zIndex);
        if (startBitmap != null) {
            markers.add(map.addMarker(new MarkerOptions().position(points.get(0))
                    .icon(BitmapDescriptorFactory.fromBitmap(startBitmap))));
        }
        if (endBitmap != null) {
            markers.add(map.addMarker(new MarkerOptions().position(points.get(points.size() - 1))
                    .icon(BitmapDescriptorFactory.fromBitmap(endBitmap))));
        }
    }

    public void removeFromMap() {
        if (line != null) {
            line.remove();
            line = null;
        }
        for (Marker m : markers) {
            m.remove();
        }
        markers.clear();
    }

    /** 1 is opaque. */
    public void setTransparency(float transparency) {
        this.transparency = transparency;
        if (line != null) {
            line.setTransparency(transparency);
        }
    }

    public void setZindex(int zIndex) {
        this.zIndex = zIndex;
        if (line != null) {
            line.setZIndex(zIndex);
        }
    }
}
