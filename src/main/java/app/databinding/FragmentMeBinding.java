/*
 * Builds a typed holder for the fragment_me layout, whose root is a LinearLayout: inflate creates
 * the tree and bind checks twenty-one children in a fixed order before the private constructor
 * runs. Four of them are included layouts, each wrapped as soon as its root is found, in
 * UserItemBinding, SeparatorBinding, ShimmerBinding or AppBarContentBinding. Fourteen buttons, two
 * texts, an inner layout and three nested bindings are exposed as fields, while the toolbar
 * binding only takes part in the check. Any absent id stops the lookup and is reported by resource
 * name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.android.gulfood.R;

import app.ui.binding.AppBarContentBinding;
import app.ui.binding.SeparatorBinding;

/**
 * The constructor is private, so instances exist only through bind, with every public field
 * pointing into one root.
 */
public final class FragmentMeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView buildVersionText;

    @NonNull
    public final Button contactUsButton;

    @NonNull
    public final Button contactsButton;

    @NonNull
    public final Button cookiePolicyButton;

    @NonNull
    public final Button exhibitorButton;

    @NonNull
    public final Button legalNoticeButton;

    @NonNull
    public final Button licenseButton;

    @NonNull
    public final Button loginButton;

    @NonNull
    public final Button logoutButton;

    /**
     * An inner LinearLayout found by id, distinct from the root, which is also a LinearLayout.
     */
    @NonNull
    public final LinearLayout mainLayout;

    /**
     * UserItemBinding and ShimmerBinding resolve from this same package, as neither is imported.
     */
    @NonNull
    public final UserItemBinding meLayout;

    @NonNull
    public final Button organizerButton;

    /**
     * Kept as a nested binding, not a View, so callers reach the separator through the
     * SeparatorBinding wrapper.
     */
    @NonNull
    public final SeparatorBinding organizerSeparator;

    @NonNull
    public final TextView poweredByText;

    @NonNull
    public final Button privacyPolicyButton;

    @NonNull
    public final Button rateButton;

    @NonNull
    public final Button resourceCenterButton;

    @NonNull
    public final Button settingsButton;

    /**
     * Wraps the included skeleton layout found under R.id.skeletonIncluded.
     */
    @NonNull
    public final ShimmerBinding skeletonIncluded;

    @NonNull
    public final Button termsOfUseButton;

    /**
     * rootView comes first and toolbarLayout last, matching the call at the end of bind. Many
     * neighbouring parameters are Buttons, so a reordering mistake would compile and bind the
     * wrong view to a field.
     */
    private FragmentMeBinding(@NonNull LinearLayout rootView, @NonNull TextView buildVersionText,
            @NonNull Button contactUsButton, @NonNull Button contactsButton,
            @NonNull Button cookiePolicyButton, @NonNull Button exhibitorButton,
            @NonNull Button legalNoticeButton, @NonNull Button licenseButton,
            @NonNull Button loginButton, @NonNull Button logoutButton,
            @NonNull LinearLayout mainLayout, @NonNull UserItemBinding meLayout,
            @NonNull Button organizerButton, @NonNull SeparatorBinding organizerSeparator,
            @NonNull TextView poweredByText, @NonNull Button privacyPolicyButton,
            @NonNull Button rateButton, @NonNull Button resourceCenterButton,
            @NonNull Button settingsButton, @NonNull ShimmerBinding skeletonIncluded,
            @NonNull Button termsOfUseButton, @NonNull AppBarContentBinding toolbarLayout) {
        this.rootView = rootView;
        this.buildVersionText = buildVersionText;
        this.contactUsButton = contactUsButton;
        this.contactsButton = contactsButton;
        this.cookiePolicyButton = cookiePolicyButton;
        this.exhibitorButton = exhibitorButton;
        this.legalNoticeButton = legalNoticeButton;
        this.licenseButton = licenseButton;
        this.loginButton = loginButton;
        this.logoutButton = logoutButton;
        this.mainLayout = mainLayout;
        this.meLayout = meLayout;
        this.organizerButton = organizerButton;
        this.organizerSeparator = organizerSeparator;
        this.poweredByText = poweredByText;
        this.privacyPolicyButton = privacyPolicyButton;
        this.rateButton = rateButton;
        this.resourceCenterButton = resourceCenterButton;
        this.settingsButton = settingsButton;
        this.skeletonIncluded = skeletonIncluded;
        this.termsOfUseButton = termsOfUseButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; attachToParent true attaches with addView and therefore
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_me, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMeBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id for the error message.
        int id;
        missingId: {
            // Lookups run in the order below and stop at the first null; with buildVersionText and
            // termsOfUseButton both absent, only buildVersionText is named.
            id = R.id.buildVersionText;
            TextView buildVersionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (buildVersionText == null) {
                break missingId;
            }

            id = R.id.contactUsButton;
            Button contactUsButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (contactUsButton == null) {
                break missingId;
            }

            id = R.id.contactsButton;
            Button contactsButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (contactsButton == null) {
                break missingId;
            }

            id = R.id.cookiePolicyButton;
            Button cookiePolicyButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (cookiePolicyButton == null) {
                break missingId;
            }

            id = R.id.exhibitorButton;
            Button exhibitorButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (exhibitorButton == null) {
                break missingId;
            }

            id = R.id.legalNoticeButton;
            Button legalNoticeButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (legalNoticeButton == null) {
                break missingId;
            }

            id = R.id.licenseButton;
            Button licenseButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (licenseButton == null) {
                break missingId;
            }

            id = R.id.loginButton;
            Button loginButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.logoutButton;
            Button logoutButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (logoutButton == null) {
                break missingId;
            }

            // A view with this id that is not a LinearLayout makes the cast throw
            // ClassCastException instead of the missing-view exception.
            id = R.id.mainLayout;
            LinearLayout mainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.meLayout;
            // Looked up as a plain View because it is an included layout's root; no cast is
            // applied here.
            View meLayout = ViewBindings.findChildViewById(rootView, id);
            if (meLayout == null) {
                break missingId;
            }
            // UserItemBinding.bind runs before the remaining lookups, so an exception from it
            // surfaces before any later missing id is detected.
            UserItemBinding binding_meLayout = UserItemBinding.bind(meLayout);

            id = R.id.organizerButton;
            Button organizerButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (organizerButton == null) {
                break missingId;
            }

            id = R.id.organizerSeparator;
            View organizerSeparator = ViewBindings.findChildViewById(rootView, id);
            if (organizerSeparator == null) {
                break missingId;
            }
            // organizerSeparator is wrapped the same way; exceptions from SeparatorBinding.bind
            // bypass the missing-id message.
            SeparatorBinding binding_organizerSeparator = SeparatorBinding.bind(organizerSeparator);

            id = R.id.poweredByText;
            TextView poweredByText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (poweredByText == null) {
                break missingId;
            }

            id = R.id.privacyPolicyButton;
            Button privacyPolicyButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicyButton == null) {
                break missingId;
            }

            id = R.id.rateButton;
            Button rateButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (rateButton == null) {
                break missingId;
            }

            id = R.id.resourceCenterButton;
            Button resourceCenterButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (resourceCenterButton == null) {
                break missingId;
            }

            id = R.id.settingsButton;
            Button settingsButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (settingsButton == null) {
                break missingId;
            }

            id = R.id.skeletonIncluded;
            View skeletonIncluded = ViewBindings.findChildViewById(rootView, id);
            if (skeletonIncluded == null) {
                break missingId;
            }
            // ShimmerBinding.bind gets the include root directly after its null check, like the
            // other nested bindings.
            ShimmerBinding binding_skeletonIncluded = ShimmerBinding.bind(skeletonIncluded);

            id = R.id.termsOfUseButton;
            Button termsOfUseButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (termsOfUseButton == null) {
                break missingId;
            }

            // toolbarLayout is the final lookup, so it is reported only when the twenty earlier
            // views were all found.
            id = R.id.toolbarLayout;
            View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // The toolbar binding is built and passed to the constructor, so creating it
            // successfully is a condition for returning.
            AppBarContentBinding binding_toolbarLayout = AppBarContentBinding.bind(toolbarLayout);

            // Casting to LinearLayout assumes the root type of fragment_me; another type throws
            // ClassCastException once all lookups have succeeded.
            return new FragmentMeBinding((LinearLayout) rootView, buildVersionText, contactUsButton,
                    contactsButton, cookiePolicyButton, exhibitorButton, legalNoticeButton,
                    licenseButton, loginButton, logoutButton, mainLayout, binding_meLayout,
                    organizerButton, binding_organizerSeparator, poweredByText, privacyPolicyButton,
                    rateButton, resourceCenterButton, settingsButton, binding_skeletonIncluded,
                    termsOfUseButton, binding_toolbarLayout);
        }
        // id holds the lookup that failed, e.g. R.id.skeletonIncluded when only that include is
        // absent, and getResourceName gives its full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
