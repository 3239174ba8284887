package app.common2;

/**
 * Default style attributes of the shared widgets (see R).
 */
public final class StyleDefaults {
    public static final int ratingBarStyle = R.attr.ratingBarStyle;

    private StyleDefaults() {}
}
