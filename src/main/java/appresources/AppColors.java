package appresources;

/** Theme attributes of the setup options dialog (SetupOptionsFragment). */
public final class AppColors {
    /** The second option's icon: the theme's selectable item background. */
    public static final int secondary_option_color = android.R.attr.selectableItemBackground;

    private AppColors() {
    }
}
