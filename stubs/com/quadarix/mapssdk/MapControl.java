// STAND-IN, not the library: the indoor map SDK (com.quadarix.mapssdk) is outside code that is not served to
// this build. Only the members the app calls; locations and venues come from the data file res/raw/quadarix_venue.json
// (read by QuadaRix.initialize), routes are straight walking lines between two points (MPRoutingProvider).
package com.quadarix.mapssdk;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws the venue on the map in the real SDK; the stand-in keeps its settings and lifecycle state.
 */
public class MapControl {
    private boolean hideOnIconOverlap;
    private String lifecycleState = "created";
    private Typeface labelFont;
    private int labelColor;
    private boolean labelHalo;
    private int labelTextSize;
    private final Map<String, DisplayRule> displayRules = new HashMap<>();

    public void setLocationHideOnIconOverlapEnabled(boolean enabled) { hideOnIconOverlap = enabled; }

    public boolean isLocationHideOnIconOverlapEnabled() { return hideOnIconOverlap; }

    public void setMapLabelFont(Typeface typeface, int color, boolean halo) {
        labelFont = typeface;
        labelColor = color;
        labelHalo = halo;
    }

    public Typeface getMapLabelFont() { return labelFont; }

    public int getMapLabelColor() { return labelColor; }

    public void setMapLabelTextSize(int size) { labelTextSize = size; }

    public int getMapLabelTextSize() { return labelTextSize; }

    /** The rule of a location type of the solution; null for a name the solution has no type for. */
    public DisplayRule getDisplayRule(String name) {
        Solution solution = QuadaRix.getSolution();
        if (solution == null) return null;
        for (LocationType type : solution.getTypes()) {
            if (type.getName().equals(name)) {
                DisplayRule rule = displayRules.get(name);
                if (rule == null) {
                    rule = new DisplayRule(name);
                    displayRules.put(name, rule);
                }
                return rule;
            }
        }
        return null;
    }

    public String getLifecycleState() { return lifecycleState; }

    public void onStart() { lifecycleState = "started"; }

    public void onResume() { lifecycleState = "resumed"; }

    public void onPause() { lifecycleState = "paused"; }

    public void onStop() { lifecycleState = "stopped"; }

    public void onDestroy() { lifecycleState = "destroyed"; }
}
