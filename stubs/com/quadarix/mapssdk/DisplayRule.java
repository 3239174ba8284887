// STAND-IN, not the library: the indoor map SDK (com.quadarix.mapssdk) is outside code that is not served to
// this build. Only the members the app calls; locations and venues come from the data file res/raw/quadarix_venue.json
// (read by QuadaRix.initialize), routes are straight walking lines between two points (MPRoutingProvider).
package com.quadarix.mapssdk;

/**
 * How the locations of one type are drawn; the stand-in keeps the label width.
 */
public class DisplayRule {
    private final String name;
    private int labelMaxWidth;

    public DisplayRule(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    public void setLabelMaxWidth(int labelMaxWidth) { this.labelMaxWidth = labelMaxWidth; }

    public int getLabelMaxWidth() { return labelMaxWidth; }
}
