/*
 * Holds two int id constants; endId is exactly startId plus one.
 */
package app.resources;

public final class DrawableIds {
    public static final int endId = 2131231253;
    public static final int startId = 2131231252;
}
