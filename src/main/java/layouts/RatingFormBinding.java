/*
 * Binds a rating form rooted in a ConstraintLayout: a comment description, a comment input, a
 * rating bar, a title and an included app-bar section. bind checks five IDs in order and throws
 * with the resource name of the first one it cannot find. The app-bar include is wrapped through
 * AppBarContentBinding.bind only after the four direct views are found. Only the input, rating bar
 * and title become public fields. inflate creates the tree from FeatureLayouts.rating_form and
 * delegates to bind.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.AppBarContentBinding;

import featureresources.ContainerIds;
import featureresources.FeatureLayouts;

/**
 * View binding definition class for the `rating_form.xml` layout file
 */
public final class RatingFormBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText commentInput;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final TextView titleText;

    /**
     * commentDescription and appBarBinding come from bind but are not stored.
     */
    private RatingFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextView commentDescription,
                              @NonNull EditText commentInput, @NonNull RatingBar ratingBar, @NonNull TextView titleText,
                              @NonNull AppBarContentBinding appBarBinding) {
        this.rootView = rootView;
        this.commentInput = commentInput;
        this.ratingBar = ratingBar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RatingFormBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each ID is written to id before its search, so a break out of this block leaves the
            // ID that was not found for the exception message.
            id = ContainerIds.comment_description;
            TextView commentDescription = ViewBindings.findChildViewById(rootView, id);
            if (commentDescription == null) {
                break missingId;
            }

            id = ContainerIds.comment_input;
            EditText commentInput = ViewBindings.findChildViewById(rootView, id);
            if (commentInput == null) {
                break missingId;
            }

            id = ContainerIds.rating_bar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = ContainerIds.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ContainerIds.app_bar_binding;
            View appBarBinding = ViewBindings.findChildViewById(rootView, id);
            if (appBarBinding == null) {
                break missingId;
            }
            // This runs last, so a failure inside AppBarContentBinding.bind is only reachable once
            // the four direct children have been found.
            AppBarContentBinding appBarDescriptor = AppBarContentBinding.bind(appBarBinding);

            // The ConstraintLayout cast runs after every lookup and the nested bind.
            return new RatingFormBinding((ConstraintLayout) rootView, commentDescription, commentInput, ratingBar,
                    titleText, appBarDescriptor);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RatingFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // The parent only supplies layout params. Attaching with a null parent throws at addView.
        View root = inflater.inflate(FeatureLayouts.rating_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
