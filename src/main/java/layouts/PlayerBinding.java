/*
 * Binds a player screen whose ConstraintLayout root contains a FrameLayout and a PlayerView. bind
 * requires both IDs, in that order, and throws with the first missing ID's resource name. Only the
 * PlayerView is exposed. inflate creates the tree from FeatureLayouts.player and delegates to
 * bind.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.feature.videos.base.PlayerView;

import featureresources.ContainerIds;
import featureresources.FeatureLayouts;

/**
 * Class generated when creating the `player.xml` layout file
 */
public final class PlayerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PlayerView frame;

    /**
     * The FrameLayout is required by bind but not stored, and the PlayerView is kept under the
     * name frame.
     */
    private PlayerBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameLayout,
                          @NonNull PlayerView frame) {
        this.rootView = rootView;
        this.frame = frame;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The view under the frame ID is looked up as a FrameLayout. It is a different view
            // from the one later stored in the frame field.
            id = ContainerIds.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = ContainerIds.player_view;
            // The player_view lookup supplies the public frame field.
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            // The root cast runs only after both IDs resolve.
            return new PlayerBinding((ConstraintLayout) rootView, frame, playerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        // The parent only supplies layout params. Attaching with a null parent throws at addView.
        View root = inflater.inflate(FeatureLayouts.player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
