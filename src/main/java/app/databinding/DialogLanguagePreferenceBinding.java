/*
 * Creates a typed holder for the dialog_language_preference layout by inflating it and then
 * running bind, which looks up six children in order. Two of them, separator and separator2, are
 * roots of included layouts that bind wraps in SeparatorBinding before moving on. Only the two
 * buttons, the message and the title are kept as fields, and only the three-argument inflate is
 * offered, so callers must choose the parent and whether to attach.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravono.apps.android.gulfood.R;

import app.ui.binding.SeparatorBinding;

public final class DialogLanguagePreferenceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button appLanguageButton;

    @NonNull
    public final Button backendLanguageButton;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView title;

    /**
     * Receives both separator bindings along with the views, in the same order as the lookups in
     * bind.
     */
    private DialogLanguagePreferenceBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button appLanguageButton, @NonNull Button backendLanguageButton,
            @NonNull TextView message, @NonNull SeparatorBinding separator,
            @NonNull SeparatorBinding separator2, @NonNull TextView title) {
        this.rootView = rootView;
        this.appLanguageButton = appLanguageButton;
        this.backendLanguageButton = backendLanguageButton;
        this.message = message;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLanguagePreferenceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching, so parent only supplies layout params.
        // attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.dialog_language_preference, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLanguagePreferenceBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id for the error message.
        int id;
        missingId: {
            id = R.id.appLanguageButton;
            Button appLanguageButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (appLanguageButton == null) {
                break missingId;
            }

            id = R.id.backendLanguageButton;
            Button backendLanguageButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (backendLanguageButton == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.separator;
            // Kept as a plain View with no cast; its type is left to SeparatorBinding.bind.
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }
            // Wrapping happens right after the null check; an exception from SeparatorBinding.bind
            // would leave this method directly, not through the missing-id message.
            SeparatorBinding binding_separator = SeparatorBinding.bind(separator);

            id = R.id.separator2;
            View separator2 = ViewBindings.findChildViewById(rootView, id);
            if (separator2 == null) {
                break missingId;
            }
            SeparatorBinding binding_separator2 = SeparatorBinding.bind(separator2);

            // title is the last required view, so a missing title is reported only after both
            // separators were found and wrapped.
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // Requires a ConstraintLayout root; another root type throws ClassCastException here.
            return new DialogLanguagePreferenceBinding((ConstraintLayout) rootView, appLanguageButton, backendLanguageButton, message, binding_separator, binding_separator2, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
