/*
 * Holds four fixed int constants that other code reads by name; the class has no logic or state.
 */
package app.resource.ids;

public final class DrawableIds {
    public static final int drawableFirst = 2130837507;

    public static final int drawableSecond = 2130837508;

    public static final int drawableThird = 2130837532;

    public static final int drawableFourth = 2130837533;
}
