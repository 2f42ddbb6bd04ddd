// Stand-in for a Baidu map status change: the centre and zoom to go to.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    private final LatLng target;
    private final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    MapStatus toStatus() {
        return new MapStatus(target, zoom);
    }
}
