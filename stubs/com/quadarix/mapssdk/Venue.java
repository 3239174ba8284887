// STAND-IN, not the library: the indoor map SDK (com.quadarix.mapssdk) is outside code that is not served to
// this build. Only the members the app calls; locations and venues come from the data file res/raw/quadarix_venue.json
// (read by QuadaRix.initialize), routes are straight walking lines between two points (MPRoutingProvider).
package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLngBounds;

public class Venue {
    private final String id;
    private final String name;
    private final int defaultFloor;
    private final LatLngBounds latLngBoundingBox;

    public Venue(String id, String name, int defaultFloor, LatLngBounds latLngBoundingBox) {
        this.id = id;
        this.name = name;
        this.defaultFloor = defaultFloor;
        this.latLngBoundingBox = latLngBoundingBox;
    }

    public String getId() { return id; }

    public String getName() { return name; }

    public int getDefaultFloor() { return defaultFloor; }

    public LatLngBounds getLatLngBoundingBox() { return latLngBoundingBox; }
}
