/*
 * Validates an empty-state layout rooted at a ConstraintLayout: bind requires a
 * ColorableLottieAnimationView under the animation id and a TextView under emptyText, and the
 * resulting binding exposes only its root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.widget.ColorableLottieAnimationView;
import com.dravono.apps.maps.MapViewIds;

public final class EmptyStateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private EmptyStateBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ColorableLottieAnimationView colorableLottieAnimationView,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull TextView textView
    ) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root is cast only after the animation lookup succeeds. A root that is not a
     * ConstraintLayout but has an animation child therefore fails with ClassCastException rather
     * than the missing-view message. The same cast object is passed both as the root and as the
     * layout argument.
     */
    @NonNull
    public static EmptyStateBinding bind(@NonNull View rootView) {
        int id;
        id = MapViewIds.animation;
        ColorableLottieAnimationView colorableLottieAnimationView = (ColorableLottieAnimationView) ViewBindings.findChildViewById(rootView, id);
        if (colorableLottieAnimationView != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            id = MapViewIds.emptyText;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                return new EmptyStateBinding(constraintLayout, colorableLottieAnimationView, constraintLayout, textView);
            }
        }
        // At this point id is animation or emptyText, whichever lookup came back null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
