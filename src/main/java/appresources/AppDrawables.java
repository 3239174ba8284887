/*
 * Gives the dialog's option icons fixed names that point at app drawables; the primary option
 * reuses the feedback_great drawable.
 */
package appresources;

import com.dravono.apps.android.gulfood.R;

/** Icons of the setup options dialog (SetupOptionsFragment). */
public final class AppDrawables {
    public static final int primary_option_icon = R.drawable.feedback_great;
    public static final int link_option_icon = R.drawable.ic_website;
    public static final int call_option_icon = R.drawable.ic_phone;

    private AppDrawables() {
    }
}
