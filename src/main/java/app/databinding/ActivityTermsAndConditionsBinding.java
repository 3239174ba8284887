/*
 * Builds a typed holder for the activity_terms_and_conditions layout: inflate creates the tree and
 * passes it to bind, which checks seven child views one after another before the private
 * constructor runs. The accept button, both check boxes and both texts beside them are exposed as
 * fields next to the root, while messageText and titleText take part only in the presence check.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravono.apps.android.gulfood.R;

/**
 * The constructor is private, so instances come only from bind and every public field refers to a
 * view inside the same root.
 */
public final class ActivityTermsAndConditionsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button acceptButton;

    @NonNull
    public final CheckBox privacyPolicyCheckBox;

    @NonNull
    public final TextView privacyPolicyText;

    @NonNull
    public final CheckBox termsOfUseCheckBox;

    @NonNull
    public final TextView termsOfUseText;

    /**
     * Parameters follow the order of the lookups in bind; several neighbours share a type, so
     * swapping two TextViews or CheckBoxes here would still compile but bind the wrong views.
     */
    private ActivityTermsAndConditionsBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button acceptButton, @NonNull TextView messageText,
            @NonNull CheckBox privacyPolicyCheckBox, @NonNull TextView privacyPolicyText,
            @NonNull CheckBox termsOfUseCheckBox, @NonNull TextView termsOfUseText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.privacyPolicyCheckBox = privacyPolicyCheckBox;
        this.privacyPolicyText = privacyPolicyText;
        this.termsOfUseCheckBox = termsOfUseCheckBox;
        this.termsOfUseText = termsOfUseText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and has no container-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflating with false, so attachToParent true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.activity_terms_and_conditions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTermsAndConditionsBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id for the error message.
        int id;
        missingId: {
            // Lookups stop at the first null: with both acceptButton and titleText missing, only
            // the acceptButton name reaches the message.
            id = R.id.acceptButton;
            Button acceptButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (acceptButton == null) {
                break missingId;
            }

            id = R.id.messageText;
            TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.privacyPolicyCheckBox;
            CheckBox privacyPolicyCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicyCheckBox == null) {
                break missingId;
            }

            id = R.id.privacyPolicyText;
            TextView privacyPolicyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicyText == null) {
                break missingId;
            }

            id = R.id.termsOfUseCheckBox;
            CheckBox termsOfUseCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (termsOfUseCheckBox == null) {
                break missingId;
            }

            id = R.id.termsOfUseText;
            TextView termsOfUseText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (termsOfUseText == null) {
                break missingId;
            }

            // titleText is checked last, so it is reported only when every earlier view was found.
            id = R.id.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException after all child checks pass.
            return new ActivityTermsAndConditionsBinding((ConstraintLayout) rootView, acceptButton,
                    messageText, privacyPolicyCheckBox, privacyPolicyText, termsOfUseCheckBox,
                    termsOfUseText, titleText);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
