/*
 * Gives the dialog's texts fixed names pointing at app string ids: labels with descriptions for
 * four options, a title and two format strings.
 */
package appresources;

import com.dravono.apps.android.gulfood.R;

/** String ids of the setup options dialog (SetupOptionsFragment). */
public final class AppStrings {
    public static final int setup_title_format = R.string.setup_title_format;
    /**
     * The argument for setup_title_format; this and share_text_argument both point at app_name, so
     * both formats receive the same string.
     */
    public static final int setup_title_argument = R.string.app_name;
    public static final int primary_option_label = R.string.primary_option_label;
    public static final int primary_option_description = R.string.primary_option_description;
    public static final int secondary_option_label = R.string.secondary_option_label;
    public static final int secondary_option_description = R.string.secondary_option_description;
    public static final int options_title = R.string.options_title;
    public static final int link_option_label = R.string.link_option_label;
    public static final int link_option_description = R.string.link_option_description;
    public static final int call_option_label = R.string.call_option_label;
    public static final int call_option_description = R.string.call_option_description;
    /**
     * Paired with share_text_argument the same way the setup title format is paired with its
     * argument.
     */
    public static final int share_text_format = R.string.share_text_format;
    public static final int share_text_argument = R.string.app_name;

    private AppStrings() {
    }
}
