/* Stand-in for AMap's Polyline: a line on the map, with its transparency and drawing order. */
package com.amap.api.maps.model;

import java.util.List;

public class Polyline {
    private final PolylineOptions options;
    private final List<Polyline> map;
    private float transparency = 1;
    private float zIndex;

    /** A line made from options and kept in map, the list of lines of its map. */
    public Polyline(PolylineOptions options, List<Polyline> map) {
        this.options = options;
        this.map = map;
        map.add(this);
    }

    /**
     * Stored only; AMap redraws the line.
     */
    public void setTransparency(float transparency) {
        this.transparency = transparency;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void remove() {
        map.remove(this);
    }
}
