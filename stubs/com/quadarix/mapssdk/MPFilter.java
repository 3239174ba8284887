// STAND-IN, not the library: the indoor map SDK (com.quadarix.mapssdk) is outside code that is not served to
// this build. Only the members the app calls; locations and venues come from the data file res/raw/quadarix_venue.json
// (read by QuadaRix.initialize), routes are straight walking lines between two points (MPRoutingProvider).
package com.quadarix.mapssdk;

public class MPFilter {
    private final int take;
    private final MapExtend mapExtend;

    private MPFilter(int take, MapExtend mapExtend) {
        this.take = take;
        this.mapExtend = mapExtend;
    }

    public int getTake() { return take; }

    public MapExtend getMapExtend() { return mapExtend; }

    public static class Builder {
        private int take = Integer.MAX_VALUE;
        private MapExtend mapExtend;

        public Builder setTake(int take) {
            this.take = take;
            return this;
        }

        public Builder setMapExtend(MapExtend mapExtend) {
            this.mapExtend = mapExtend;
            return this;
        }

        public MPFilter build() {
            return new MPFilter(take, mapExtend);
        }
    }
}
