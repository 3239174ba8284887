/*
 * Fills a two-column settings panel with two options and wires what happens when each one is
 * clicked. After the base view is created, buildOptions sets the header, both option entries and
 * their listeners. It then picks the button color pair from SessionManager2.isActive and calls
 * finishSetup. The primary option activates the session and dismisses the panel. The secondary
 * option replaces the content with a retry callback, which rebuilds both options as link and call
 * actions, each of which shares and then dismisses.
 */
package settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import appresources.AppColors;
import appresources.AppDrawables;
import appresources.AppStrings;
import appresources.ButtonColors;

import settingsbase.BaseSettingsFragment;

import app.share.SessionManager2;
import app.share.ShareHelper;
import app.share.TwitterShareHelper;

public class SetupOptionsFragment extends BaseSettingsFragment {
    @Override
    public int getColumnCount() {
        // A fixed two columns, matching the two options configured below.
        return 2;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // The base class sets up its view first, so the option fields used by buildOptions are
        // touched only after super returns.
        super.onViewCreated(view, savedInstanceState);

        buildOptions();
    }

    private void buildOptions() {
        // The click lambda captures this Context, so a later primary click activates the session
        // with the same Context resolved here.
        final Context ctx = requireContext();

        setHeader(getString(AppStrings.setup_title_format, getString(AppStrings.setup_title_argument)));

        setupOption(primaryOption, AppStrings.primary_option_label,
            ContextCompat.getDrawable(ctx, AppDrawables.primary_option_icon),
            getString(AppStrings.primary_option_description));
        setOptionClickListener(primaryOption, () -> onPrimaryOptionClicked(ctx));

        setupOption(secondaryOption, AppStrings.secondary_option_label,
            SessionManager2.resolveAttr(ctx, AppColors.secondary_option_color),
            getString(AppStrings.secondary_option_description));
        setOptionClickListener(secondaryOption, this::onSecondaryOptionClicked);

        // The inactive color pair is chosen when no session is active. The active pair is used
        // otherwise, and addOptions always uses the active pair.
        if (!SessionManager2.isActive(ctx)) {
            applyButtonColors(ButtonColors.inactive_primary, ButtonColors.inactive_secondary);
        } else {
            applyButtonColors(ButtonColors.active_primary, ButtonColors.active_secondary);
        }

        // This is called only at the end of the initial build. addOptions does not call it when
        // the options are rebuilt.
        finishSetup();
    }

    private void addOptions() {
        // The result is discarded, but requireContext throws IllegalStateException if the fragment
        // is not attached, which stops the rebuild.
        requireContext();
        setHeader(getString(AppStrings.options_title));
        setupOption(primaryOption,
            AppStrings.link_option_label,
            ContextCompat.getDrawable(requireActivity(), AppDrawables.link_option_icon),
            getString(AppStrings.link_option_description));
        // Re-registering the listeners replaces the handlers from buildOptions, so the two options
        // now run the link and call actions.
        setOptionClickListener(primaryOption, this::onLinkClicked);
        setupOption(secondaryOption,
            AppStrings.call_option_label,
            ContextCompat.getDrawable(requireActivity(), AppDrawables.call_option_icon),
            getString(AppStrings.call_option_description));
        setOptionClickListener(secondaryOption, this::onCallClicked);
        applyButtonColors(ButtonColors.active_primary, ButtonColors.active_secondary);
    }

    /**
     * This and the other handlers return null because their return type is Void, which has no
     * instances.
     */
    private Void onPrimaryOptionClicked(Context ctx) {
        SessionManager2.activate(ctx);
        dismiss();
        return null;
    }

    private Void onSecondaryOptionClicked() {
        // The callback passed here is what later leads to addOptions.
        replaceContent(this::onRetryClicked);
        return null;
    }

    private Void onRetryClicked() {
        // Rebuilds the header and both options in place.
        addOptions();
        return null;
    }

    private Void onCallClicked() {
        ShareHelper.share(requireActivity());
        dismiss();
        return null;
    }

    private Void onLinkClicked() {
        TwitterShareHelper.INSTANCE.shareText(requireActivity(),
            getString(AppStrings.share_text_format, getString(AppStrings.share_text_argument)));
        dismiss();
        return null;
    }
}
