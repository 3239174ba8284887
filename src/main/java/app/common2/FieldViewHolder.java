package app.common2;

/**
 * Font of the shared form controls (see R).
 */
public final class FieldViewHolder {
    public static final int defaultFont = R.font.app_font;

    private FieldViewHolder() {}
}
