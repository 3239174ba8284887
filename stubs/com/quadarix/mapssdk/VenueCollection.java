// STAND-IN, not the library: the indoor map SDK (com.quadarix.mapssdk) is outside code that is not served to
// this build. Only the members the app calls; locations and venues come from the data file res/raw/quadarix_venue.json
// (read by QuadaRix.initialize), routes are straight walking lines between two points (MPRoutingProvider).
package com.quadarix.mapssdk;

import java.util.List;

public class VenueCollection {
    private final List<Venue> venues;

    public VenueCollection(List<Venue> venues) {
        this.venues = venues;
    }

    public List<Venue> getVenues() { return venues; }

    public Venue getVenueById(String id) {
        for (Venue venue : venues) {
            if (venue.getId().equals(id)) return venue;
        }
        return null;
    }
}
