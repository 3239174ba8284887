/*
 * Holds one fixed int constant that other code reads by name.
 */
package app.resource.ids;

public final class StringIds {
    public static final int stringFirst = 2131820547;
}
