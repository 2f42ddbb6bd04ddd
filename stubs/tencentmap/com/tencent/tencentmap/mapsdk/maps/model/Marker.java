// Stand-in for a marker added to the Tencent map; nothing is drawn, it keeps the options it was added with.
package com.tencent.tencentmap.mapsdk.maps.model;

public class Marker {
    private final MarkerOptions options;

    private float rotation;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }
}
