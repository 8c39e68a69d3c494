// Stand-in for the AMap 3D map's MarkerOptions (com.amap.api.maps.model), written from this app's callers.
package com.amap.api.maps.model;

public class MarkerOptions {
    boolean draggable;
    String title;
    String snippet;
    LatLng position;

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }
}
