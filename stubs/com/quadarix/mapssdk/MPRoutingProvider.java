// STAND-IN, not the library: the indoor map SDK (com.quadarix.mapssdk) is outside code that is not served to
// this build. Only the members the app calls; locations and venues come from the data file res/raw/quadarix_venue.json
// (read by QuadaRix.initialize), routes are straight walking lines between two points (MPRoutingProvider).
package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.MIError;
import com.quadarix.mapssdk.errors.MIErrorEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MPRoutingProvider {
    /** Metres per second on foot. */
    static final double WALKING_SPEED = 1.4;

    private OnRouteResultListener listener;
    private String travelMode = "WALKING";
    private final List<String> restrictions = new ArrayList<>();

    public void setOnRouteResultListener(OnRouteResultListener listener) {
        this.listener = listener;
    }

    public void setTravelMode(String travelMode) {
        this.travelMode = travelMode;
    }

    public void addRouteRestriction(String restriction) {
        restrictions.add(restriction);
    }

    /** One straight leg from start to end; a missing point gives ROUTING_ROUTE_NOT_FOUND. */
    public void query(Point start, Point end) {
        if (listener == null) return;
        if (start == null || end == null) {
            listener.onRouteResult(null, new MIError(MIErrorEnum.ROUTING_ROUTE_NOT_FOUND));
            return;
        }
        double distance = start.distanceTo(end);
        RouteLeg leg = new RouteLeg(start, end, distance, distance / WALKING_SPEED);
        listener.onRouteResult(new Route(Collections.singletonList(leg)), null);
    }
}
