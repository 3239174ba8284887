// STAND-IN, not the library: the indoor map SDK (com.quadarix.mapssdk) is outside code that is not served to
// this build. Only the members the app calls; locations and venues come from the data file res/raw/quadarix_venue.json
// (read by QuadaRix.initialize), routes are straight walking lines between two points (MPRoutingProvider).
package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;

public class Point {
    private final double lat;
    private final double lng;
    private final double z;

    public Point(double lat, double lng, double z) {
        this.lat = lat;
        this.lng = lng;
        this.z = z;
    }

    public double getLat() { return lat; }

    public double getLng() { return lng; }

    public double getZ() { return z; }

    public LatLng getLatLng() { return new LatLng(lat, lng); }

    /** Great-circle distance in metres. */
    public double distanceTo(Point other) {
        double r = 6371000.0;
        double dLat = Math.toRadians(other.lat - lat);
        double dLng = Math.toRadians(other.lng - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(other.lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
