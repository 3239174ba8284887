/*
 * Holds two int id constants; endId exceeds startId by seven.
 */
package app.resources;

public final class StringIds {
    public static final int endId = 2131755024;
    public static final int startId = 2131755017;
}
