/*
 * Binds an exhibitor card rooted at a ConstraintLayout. It requires seven child views in the order
 * logo, name, image, actionButton, exhibitorInfo, title and closeButton, and exposes five of them
 * as fields. MapScreenBinding binds it for the exhibitorCard include, and ShimmerBinding binds it
 * again for shimmerContent, so both layouts must carry all seven ids.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.widget.exhibitor.SmallExhibitorInfoView;
import com.dravono.apps.maps.MapViewIds;

public final class ExhibitorCardBinding implements ViewBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final TextView nameText;
    /**
     * Custom view found under the exhibitorInfo id; the cast in bind needs that exact type or a
     * subclass.
     */
    @NonNull
    public final SmallExhibitorInfoView exhibitorInfo;
    /**
     * Filled from the view with the title id.
     */
    @NonNull
    public final TextView statusText;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Reached only from bind, once all seven views are known to exist.
     */
    private ExhibitorCardBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView logoImage,
            @NonNull TextView nameText,
            @NonNull ImageView image,
            @NonNull Button actionButton,
            @NonNull SmallExhibitorInfoView exhibitorInfo,
            @NonNull TextView statusText,
            @NonNull ImageView closeButton
    ) {
        this.rootView = rootView;
        this.logoImage = logoImage;
        this.nameText = nameText;
        this.actionButton = actionButton;
        this.exhibitorInfo = exhibitorInfo;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The nested null checks stop at the first missing view. Because id is set just before each
     * lookup, a missing exhibitorInfo, for instance, leaves id equal to MapViewIds.exhibitorInfo,
     * and the message names it.
     */
    @NonNull
    public static ExhibitorCardBinding bind(@NonNull View rootView) {
        int id;
        id = MapViewIds.logo;
        ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (logoImage != null) {
            id = MapViewIds.name;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText != null) {
                id = MapViewIds.image;
                ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (image != null) {
                    // The view under actionButton must be a Button; an ImageButton would fail this
                    // cast because ImageButton extends ImageView, not Button.
                    id = MapViewIds.actionButton;
                    Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
                    if (actionButton != null) {
                        id = MapViewIds.exhibitorInfo;
                        SmallExhibitorInfoView exhibitorInfo = (SmallExhibitorInfoView) ViewBindings.findChildViewById(rootView, id);
                        if (exhibitorInfo != null) {
                            id = MapViewIds.title;
                            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (statusText != null) {
                                id = MapViewIds.closeButton;
                                ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (closeButton != null) {
                                    return new ExhibitorCardBinding(
                                            (ConstraintLayout) rootView,
                                            logoImage,
                                            nameText,
                                            image,
                                            actionButton,
                                            exhibitorInfo,
                                            statusText,
                                            closeButton
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName needs the id to exist in the root's resources in order to build the
        // message text.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
