package com.quadarix.mapssdk;

import com.google.android.gms.maps.model.LatLng;

final class MercatorProjection {

    final double scaleX;
    final double scaleY;

    MercatorProjection() {
        this.scaleX = 1.0;
        this.scaleY = 1.0;
    }

    // Projects a coordinate onto the Mercator world square, with both axes in the range 0..1 before scaling
    final WorldPoint toWorldPoint(LatLng latLng) {
        double x = latLng.longitude * (1.0 / 360) + 0.5;
        double siny = Math.sin(Math.toRadians(latLng.latitude));
        // Latitude 0 gives siny 0 and y 0.5, and y shrinks northward. Latitude ±90 divides by
        // zero, which makes y infinite.
        double y = 0.5 * Math.log((1 + siny) / (1 - siny)) * -(1 / (2 * Math.PI)) + 0.5;
        return new WorldPoint(x * scaleX, y * scaleX);
    }
}
