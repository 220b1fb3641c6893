/*
 * Keeps the route as an ordered list of LatLng points, built once at construction, and draws it on
 * an AMap. addToMap draws the line from lineOptions, which subclasses can override, and adds
 * markers. It keeps their handles so removeFromMap can take them off again. zoomToSpan fits the
 * camera to the same points. setNodeIconVisibility only takes effect when called before addToMap.
 */
package com.altator.travel.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a searched drive route on the map: a line from the start through the pass points to the
 * end, with start and end markers and (when node icons are visible) a marker on each pass point.
 */
public class DrivingRouteOverlay {

    protected final Context context;
    protected final AMap aMap;
    private final List<LatLng> points = new ArrayList<>();
    private boolean nodeIconVisible = true;
    private Polyline line;
    private final List<Marker> markers = new ArrayList<>();

    /**
     * The path is not used; the drawn line joins the given points directly.
     */
    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPoints) {
        this(context, aMap, start, end, throughPoints);
    }

    /**
     * Points are held in drawing order: start, then any pass points, then end, so the list always
     * has at least two entries. A null pass-point list is skipped.
     */
    protected DrivingRouteOverlay(Context context, AMap aMap, LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPoints) {
        this.context = context;
        this.aMap = aMap;
        points.add(new LatLng(start.getLatitude(), start.getLongitude()));
        if (throughPoints != null) {
            for (LatLonPoint p : throughPoints) {
                points.add(new LatLng(p.getLatitude(), p.getLongitude()));
            }
        }
        points.add(new LatLng(end.getLatitude(), end.getLongitude()));
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    /** The options of the route's line; subclasses may style it. */
    protected PolylineOptions lineOptions() {
        return new PolylineOptions().addAll(points);
    }

    public void addToMap() {
        line = aMap.addPolyline(lineOptions());
        markers.add(aMap.addMarker(new MarkerOptions().position(points.get(0)).title("起点")));
        markers.add(aMap.addMarker(new MarkerOptions().position(points.get(points.size() - 1)).title("终点")));
        if (nodeIconVisible) {
            // Indices 1 to size-2 are the pass points only; when there are none, the loop does not
            // run.
            for (int i = 1; i < points.size() - 1; i++) {
                markers.add(aMap.addMarker(new MarkerOptions().position(points.get(i))));
            }
        }
    }

    /**
     * Works before addToMap and on a second call: a null line is skipped and the marker list may
     * be empty.
     */
    public void removeFromMap() {
        if (line != null) {
            line.remove();
            line = null;
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /** Moves the camera so that the whole route fits the screen. */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng p : points) {
            builder.include(p);
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Uses the full display size with 100 px of padding, and moves the camera at once without
        // animation.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), dm.widthPixels, dm.heightPixels, 100));
    }
}
