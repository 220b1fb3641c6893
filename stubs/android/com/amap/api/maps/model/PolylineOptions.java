/* Stand-in for AMap's PolylineOptions: the points, width and texture of a line to add. */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Values are only stored; unlike AMap's class, no getters read them back.
 */
public class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();
    private float width = 10;
    private BitmapDescriptor texture;
    private boolean dotted;

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng p : points) {
            this.points.add(p);
        }
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions setCustomTexture(BitmapDescriptor texture) {
        this.texture = texture;
        return this;
    }

    public PolylineOptions setDottedLine(boolean dotted) {
        this.dotted = dotted;
        return this;
    }
}
