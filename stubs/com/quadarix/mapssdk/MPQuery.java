// STAND-IN, not the library: the indoor map SDK (com.quadarix.mapssdk) is outside code that is not served to
// this build. Only the members the app calls; locations and venues come from the data file res/raw/quadarix_venue.json
// (read by QuadaRix.initialize), routes are straight walking lines between two points (MPRoutingProvider).
package com.quadarix.mapssdk;

public class MPQuery {
    private final String query;

    private MPQuery(String query) {
        this.query = query;
    }

    public String getQuery() { return query; }

    public static class Builder {
        private String query = "";

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public MPQuery build() {
            return new MPQuery(query);
        }
    }
}
