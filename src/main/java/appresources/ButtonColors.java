package appresources;

import com.dravono.apps.android.gulfood.R;

/** Colour resources of the two option buttons, active or inactive session (SetupOptionsFragment). */
public final class ButtonColors {
    public static final int active_primary = R.color.option_active_primary;
    public static final int active_secondary = R.color.option_active_secondary;
    public static final int inactive_primary = R.color.option_inactive_primary;
    public static final int inactive_secondary = R.color.option_inactive_secondary;

    private ButtonColors() {
    }
}
