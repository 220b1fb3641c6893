/* Stand-in for AMap's Marker: a marker on the map; remove() takes it off. */
package com.amap.api.maps.model;

import java.util.List;

public class Marker {
    private final MarkerOptions options;
    private final List<Marker> map;

    /** A marker made from options and kept in map, the list of markers of its map. */
    public Marker(MarkerOptions options, List<Marker> map) {
        this.options = options;
        this.map = map;
        map.add(this);
    }

    public void remove() {
        map.remove(this);
    }
}
