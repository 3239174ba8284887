// STAND-IN, not the library: the indoor map SDK (com.quadarix.mapssdk) is outside code that is not served to
// this build. A point on the Mercator world square (MercatorProjection.toWorldPoint), both axes 0..1 before scaling.
package com.quadarix.mapssdk;

final class WorldPoint {
    final double x;
    final double y;

    WorldPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
