/*
 * Re-exports string resource ids from the gulfood module's R class as constants, so code can refer
 * to them through this one class. The class only holds ids; the texts themselves live in the
 * resources.
 */
package strings;

import com.dravono.apps.android.gulfood.R;

/**
 * String ids of the legacy sign-up screen.
 */
public final class AppStrings {
    public static final int error_loading_profile = R.string.error_loading_profile;
    public static final int invalid_email = R.string.invalid_email;
    public static final int invalid_credentials = R.string.invalid_credentials;
    public static final int weak_password = R.string.weak_password;
    public static final int error_setting_password = R.string.error_setting_password;
    public static final int choose_photo_from_gallery = R.string.choose_photo_from_gallery;
    public static final int take_photo = R.string.take_photo;
    public static final int error_updating_user = R.string.error_updating_user;
    public static final int error_applying_event_profile = R.string.error_applying_event_profile;
    public static final int error_creating_account = R.string.error_creating_account;

    /**
     * Private so the class is used only through its static fields.
     */
    private AppStrings() {
    }
}
