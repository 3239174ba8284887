/*
 * Holds two fixed int constants that other code reads by name; no logic.
 */
package app.resource.ids;

public final class LayoutIds {
    public static final int layoutFirst = 2131427331;

    public static final int layoutSecond = 2131427361;
}
