// STAND-IN, not the library: the indoor map SDK (com.quadarix.mapssdk) is outside code that is not served to
// this build. Only the members the app calls; locations and venues come from the data file res/raw/quadarix_venue.json
// (read by QuadaRix.initialize), routes are straight walking lines between two points (MPRoutingProvider).
package com.quadarix.mapssdk;

/**
 * Draws a route on the map in the real SDK; the stand-in holds the route and the shown leg.
 */
public class MPDirectionsRenderer {
    private Route route;
    private int legIndex;

    public void setRoute(Route route) {
        this.route = route;
        this.legIndex = 0;
    }

    public Route getRoute() { return route; }

    public void setRouteLegIndex(int legIndex) { this.legIndex = legIndex; }

    public int getRouteLegIndex() { return legIndex; }
}
