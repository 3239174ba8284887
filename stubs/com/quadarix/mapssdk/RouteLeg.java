// STAND-IN, not the library: the indoor map SDK (com.quadarix.mapssdk) is outside code that is not served to
// this build. Only the members the app calls; locations and venues come from the data file res/raw/quadarix_venue.json
// (read by QuadaRix.initialize), routes are straight walking lines between two points (MPRoutingProvider).
package com.quadarix.mapssdk;

public class RouteLeg {
    private final Point startPoint;
    private final Point endPoint;
    private final double distance;
    private final double duration;

    public RouteLeg(Point startPoint, Point endPoint, double distance, double duration) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.distance = distance;
        this.duration = duration;
    }

    public Point getStartPoint() { return startPoint; }

    public Point getEndPoint() { return endPoint; }

    public double getDistance() { return distance; }

    public double getDuration() { return duration; }
}
