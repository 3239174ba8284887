/*
 * Holds two int id constants; endId exceeds startId by nine.
 */
package app.resources;

public final class ColorIds {
    public static final int endId = 2131623957;
    public static final int startId = 2131623948;
}
