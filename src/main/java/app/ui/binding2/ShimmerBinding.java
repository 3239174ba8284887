/*
 * Binds a ShimmerFrameLayout root whose single required child, shimmerContent, is an exhibitor
 * card bound through ExhibitorCardBinding. The shimmer placeholder must therefore contain every
 * view that card requires.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dravono.apps.maps.MapViewIds;

public final class ShimmerBinding implements ViewBinding {
    @NonNull
    public final ExhibitorCardBinding contentBinding;
    @NonNull
    private final ShimmerFrameLayout rootView;

    private ShimmerBinding(
            @NonNull ShimmerFrameLayout rootView,
            @NonNull ExhibitorCardBinding contentBinding,
            @NonNull ShimmerFrameLayout shimmerFrameLayout
    ) {
        this.rootView = rootView;
        this.contentBinding = contentBinding;
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must itself be a ShimmerFrameLayout: it is cast twice and passed both as the root
     * and as the frame argument. A missing shimmerContent leaves id equal to
     * MapViewIds.shimmerContent for the message.
     */
    @NonNull
    public static ShimmerBinding bind(@NonNull View rootView) {
        int id;
        id = MapViewIds.shimmerContent;
        View contentView = ViewBindings.findChildViewById(rootView, id);
        if (contentView != null) {
            ExhibitorCardBinding contentBinding = ExhibitorCardBinding.bind(contentView);
            return new ShimmerBinding((ShimmerFrameLayout) rootView, contentBinding, (ShimmerFrameLayout) rootView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
