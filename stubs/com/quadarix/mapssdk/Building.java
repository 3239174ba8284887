// STAND-IN, not the library: the indoor map SDK (com.quadarix.mapssdk) is outside code that is not served to
// this build. Only the members the app calls; locations and venues come from the data file res/raw/quadarix_venue.json
// (read by QuadaRix.initialize), routes are straight walking lines between two points (MPRoutingProvider).
package com.quadarix.mapssdk;

public class Building {
    private final String id;
    private final String name;

    public Building(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() { return id; }

    public String getName() { return name; }
}
