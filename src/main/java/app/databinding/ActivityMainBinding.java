/*
 * Turns the activity_main layout into a typed object: inflate creates the view tree and hands it
 * to bind, or a caller passes an existing tree straight to bind. bind looks up the required
 * children in a fixed order and throws with the resource name of the first one it cannot find, so
 * a returned instance has every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dravono.apps.android.gulfood.R;

/**
 * Holds the views of activity_main once bind has found them all. getRoot() returns the root
 * ConstraintLayout.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigationView;

    private ActivityMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull BottomNavigationView bottomNavigationView,
            @NonNull FrameLayout hostFragment, @NonNull ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.bottomNavigationView = bottomNavigationView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so parent only supplies layout params.
        // Attaching happens below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id for the error message.
        int id;
        missingId: {
            id = R.id.bottomNavigationView;
            BottomNavigationView bottomNavigationView = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationView == null) {
                break missingId;
            }

            id = R.id.hostFragment;
            FrameLayout hostFragment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (hostFragment == null) {
                break missingId;
            }

            // rootLayout is the root itself cast again, not a child lookup, so it can never be the
            // missing id; a root of another type throws ClassCastException instead.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavigationView,
                    hostFragment, rootLayout);
        }
        // With bottomNavigationView present and hostFragment absent, id is R.id.hostFragment here
        // and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
