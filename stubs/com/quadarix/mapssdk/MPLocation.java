// STAND-IN, not the library: the indoor map SDK (com.quadarix.mapssdk) is outside code that is not served to
// this build. Only the members the app calls; locations and venues come from the data file res/raw/quadarix_venue.json
// (read by QuadaRix.initialize), routes are straight walking lines between two points (MPRoutingProvider).
package com.quadarix.mapssdk;

public class MPLocation {
    private final String id;
    private final String name;
    private final String externalId;
    private final String venue;
    private final int floor;
    private final String floorName;
    private final Point point;
    private final String[] aliases;

    public MPLocation(String id, String name, String externalId, String venue, int floor, String floorName, Point point, String[] aliases) {
        this.id = id;
        this.name = name;
        this.externalId = externalId;
        this.venue = venue;
        this.floor = floor;
        this.floorName = floorName;
        this.point = point;
        this.aliases = aliases;
    }

    public String getId() { return id; }

    public String getName() { return name; }

    public String getExternalId() { return externalId; }

    public String getVenue() { return venue; }

    public int getFloor() { return floor; }

    public String getFloorName() { return floorName; }

    public Point getPoint() { return point; }

    public String[] getAliases() { return aliases; }
}
