package resources;

/**
 * Fonts of the shared dialogs (see R).
 */
public final class Fonts {
    public static final int dialogTitle = R.font.app_font;

    private Fonts() {}
}
