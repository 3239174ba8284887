// STAND-IN, not the library: the indoor map SDK (com.quadarix.mapssdk) is outside code that is not served to
// this build. Only the members the app calls; locations and venues come from the data file res/raw/quadarix_venue.json
// (read by QuadaRix.initialize), routes are straight walking lines between two points (MPRoutingProvider).
package com.quadarix.mapssdk;

/**
 * Draws the venue on the map in the real SDK; the stand-in keeps its settings and lifecycle state.
 */
public class MapControl {
    private boolean hideOnIconOverlap;
    private String lifecycleState = "created";

    public void setLocationHideOnIconOverlapEnabled(boolean enabled) { hideOnIconOverlap = enabled; }

    public boolean isLocationHideOnIconOverlapEnabled() { return hideOnIconOverlap; }

    public String getLifecycleState() { return lifecycleState; }

    public void onStart() { lifecycleState = "started"; }

    public void onResume() { lifecycleState = "resumed"; }

    public void onPause() { lifecycleState = "paused"; }

    public void onStop() { lifecycleState = "stopped"; }

    public void onDestroy() { lifecycleState = "destroyed"; }
}
