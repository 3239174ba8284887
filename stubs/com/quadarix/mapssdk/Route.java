// STAND-IN, not the library: the indoor map SDK (com.quadarix.mapssdk) is outside code that is not served to
// this build. Only the members the app calls; locations and venues come from the data file res/raw/quadarix_venue.json
// (read by QuadaRix.initialize), routes are straight walking lines between two points (MPRoutingProvider).
package com.quadarix.mapssdk;

import java.util.List;

public class Route {
    private final List<RouteLeg> legs;

    public Route(List<RouteLeg> legs) {
        this.legs = legs;
    }

    public List<RouteLeg> getLegs() { return legs; }

    /** Metres, summed over the legs. */
    public int getDistance() {
        double sum = 0;
        for (RouteLeg leg : legs) sum += leg.getDistance();
        return (int) Math.round(sum);
    }

    /** Seconds, summed over the legs. */
    public int getDuration() {
        double sum = 0;
        for (RouteLeg leg : legs) sum += leg.getDuration();
        return (int) Math.round(sum);
    }
}
