// STAND-IN, not the library: the indoor map SDK (com.quadarix.mapssdk) is outside code that is not served to
// this build. Only the members the app calls; locations and venues come from the data file res/raw/quadarix_venue.json
// (read by QuadaRix.initialize), routes are straight walking lines between two points (MPRoutingProvider).
package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLngBounds;

public class MapExtend {
    private final LatLngBounds bounds;

    public MapExtend(LatLngBounds bounds) {
        this.bounds = bounds;
    }

    public boolean contains(Point point) {
        return bounds.contains(point.getLatLng());
    }
}
