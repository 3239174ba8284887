/*
 * Binds the map screen layout: inflate and inflateAndAttach inflate the resource
 * MapResourceIdsF.firstId and pass it to bind, which checks fifteen children of a ConstraintLayout
 * root. Plain views become fields directly. The appBar, carousel, actionFooter, exhibitorCard,
 * shimmer, emptyState and bottomBar children are found as plain Views and handed to AppBarBinding,
 * CarouselBinding, ActionFooterBinding, ExhibitorCardBinding, ShimmerBinding, EmptyStateBinding
 * and BottomBarBinding respectively. A failure at any of these levels throws before the binding
 * exists.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.AppBarBinding;

import com.dravono.apps.core.ui.widget.LottieEmptyView;
import com.dravono.apps.maps.MapResourceIdsF;
import com.dravono.apps.maps.MapViewIds;

public final class MapScreenBinding implements ViewBinding {
    @NonNull
    public final AppBarBinding appBar;
    /**
     * Sub-binding for the carousel include; its views are reached through this object rather than
     * through fields here.
     */
    @NonNull
    public final CarouselBinding carouselBinding;
    @NonNull
    public final FrameLayout bottomContainer;
    /**
     * Bound from the bottomBar id. It is distinct from bottomContainer, which is the FrameLayout
     * under the bottomBarContainer id.
     */
    @NonNull
    public final BottomBarBinding bottomBarBinding;
    @NonNull
    public final FrameLayout mapContainer;
    @NonNull
    public final ActionFooterBinding actionBinding;
    @NonNull
    public final ExhibitorCardBinding exhibitorCardBinding;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final LottieEmptyView emptyView;
    /**
     * EmptyStateBinding bound from the emptyState id and stored under the name loadingBinding.
     */
    @NonNull
    public final EmptyStateBinding loadingBinding;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Shimmer wrapper whose own contentBinding is a second ExhibitorCardBinding, separate from
     * exhibitorCardBinding.
     */
    @NonNull
    public final ShimmerBinding shimmerBinding;
    @NonNull
    public final FrameLayout overlayContainer;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private; only bind constructs it, after every required view and sub-binding exists.
     */
    private MapScreenBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppBarBinding appBar,
            @NonNull FrameLayout mapContainer,
            @NonNull FragmentContainerView fragmentContainer,
            @NonNull CarouselBinding carouselBinding,
            @NonNull LottieEmptyView emptyView,
            @NonNull ActionFooterBinding actionBinding,
            @NonNull ExhibitorCardBinding exhibitorCardBinding,
            @NonNull ShimmerBinding shimmerBinding,
            @NonNull FragmentContainerView containerView,
            @NonNull FrameLayout overlayContainer,
            @NonNull EmptyStateBinding loadingBinding,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView,
            @NonNull FrameLayout bottomContainer,
            @NonNull BottomBarBinding bottomBarBinding
    ) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.mapContainer = mapContainer;
        this.fragmentContainer = fragmentContainer;
        this.carouselBinding = carouselBinding;
        this.emptyView = emptyView;
        this.actionBinding = actionBinding;
        this.exhibitorCardBinding = exhibitorCardBinding;
        this.shimmerBinding = shimmerBinding;
        this.overlayContainer = overlayContainer;
        this.loadingBinding = loadingBinding;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.bottomContainer = bottomContainer;
        this.bottomBarBinding = bottomBarBinding;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Form with no parent: the root's layout_ attributes from the XML are not applied, because no
     * parent is there to generate layout params, and the view is not attached anywhere.
     */
    @NonNull
    public static MapScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    /**
     * Inflation always passes attachToRoot as false and adds the view manually when attachToParent
     * is true. This way bind always receives the inflated layout root; with attachToRoot true,
     * inflate would return the parent instead. viewGroup may be null only when attachToParent is
     * false, otherwise addView is called on null. A non-null viewGroup still lends its layout
     * params to the inflated root.
     */
    @NonNull
    public static MapScreenBinding inflateAndAttach(
            @NonNull LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = inflater.inflate(MapResourceIdsF.firstId, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookups run from appBar first to bottomBar last. For an include, the outer id locates the
     * included root, and the sub-binding's bind then checks its inner views. A failure inside the
     * carousel, for example, throws from CarouselBinding.bind naming an inner id such as counter,
     * before this method tries emptyView.
     */
    @NonNull
    public static MapScreenBinding bind(@NonNull View rootView) {
        int id;
        id = MapViewIds.appBar;
        View appBarView = ViewBindings.findChildViewById(rootView, id);
        if (appBarView != null) {
            // The appBar child is handed to AppBarBinding immediately, before the remaining
            // lookups run.
            AppBarBinding appBarBinding = AppBarBinding.bind(appBarView);
            id = MapViewIds.mapContainer;
            FrameLayout mapContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (mapContainer != null) {
                id = MapViewIds.fragmentContainer;
                FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
                if (fragmentContainer != null) {
                    id = MapViewIds.carousel;
                    View carouselView = ViewBindings.findChildViewById(rootView, id);
                    if (carouselView != null) {
                        CarouselBinding carouselBinding = CarouselBinding.bind(carouselView);
                        id = MapViewIds.emptyView;
                        LottieEmptyView emptyView = (LottieEmptyView) ViewBindings.findChildViewById(rootView, id);
                        if (emptyView != null) {
                            id = MapViewIds.actionFooter;
                            View actionFooterView = ViewBindings.findChildViewById(rootView, id);
                            if (actionFooterView != null) {
                                ActionFooterBinding actionBinding = ActionFooterBinding.bind(actionFooterView);
                                id = MapViewIds.exhibitorCard;
                                View exhibitorCardView = ViewBindings.findChildViewById(rootView, id);
                                if (exhibitorCardView != null) {
                                    ExhibitorCardBinding exhibitorCardBinding = ExhibitorCardBinding.bind(exhibitorCardView);
                                    id = MapViewIds.shimmer;
                                    View shimmerView = ViewBindings.findChildViewById(rootView, id);
                                    if (shimmerView != null) {
                                        ShimmerBinding shimmerBinding = ShimmerBinding.bind(shimmerView);
                                        id = MapViewIds.menuContainer;
                                        // The menuContainer view must exist and be a
                                        // FragmentContainerView for binding to succeed.
                                        FragmentContainerView menuContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
                                        if (menuContainer != null) {
                                            id = MapViewIds.overlayContainer;
                                            FrameLayout overlayContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (overlayContainer != null) {
                                                // The emptyState id is also used by
                                                // SearchFilterBinding; here its view is bound by
                                                // EmptyStateBinding and stored as loadingBinding.
                                                id = MapViewIds.emptyState;
                                                View emptyStateView = ViewBindings.findChildViewById(rootView, id);
                                                if (emptyStateView != null) {
                                                    EmptyStateBinding loadingBinding = EmptyStateBinding.bind(emptyStateView);
                                                    id = MapViewIds.progressBar;
                                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                                    if (progressBar != null) {
                                                        id = MapViewIds.recyclerView;
                                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                        if (recyclerView != null) {
                                                            // bottomBarContainer and bottomBar are separate ids:
                                                            // the FrameLayout becomes bottomContainer, and the
                                                            // bottomBar child is bound by BottomBarBinding.
                                                            id = MapViewIds.bottomBarContainer;
                                                            FrameLayout bottomBarContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (bottomBarContainer != null) {
                                                                id = MapViewIds.bottomBar;
                                                                View bottomBarView = ViewBindings.findChildViewById(rootView, id);
                                                                if (bottomBarView != null) {
                                                                    BottomBarBinding bottomBarBinding = BottomBarBinding.bind(bottomBarView);
                                                                    // Argument order must follow the constructor's
                                                                    // parameter list. Several arguments share a type,
                                                                    // three FrameLayouts and two FragmentContainerViews,
                                                                    // so a swap would still compile.
                                                                    return new MapScreenBinding(
                                                                            (ConstraintLayout) rootView,
                                                                            appBarBinding,
                                                                            mapContainer,
                                                                            fragmentContainer,
                                                                            carouselBinding,
                                                                            emptyView,
                                                                            actionBinding,
                                                                            exhibitorCardBinding,
                                                                            shimmerBinding,
                                                                            menuContainer,
                                                                            overlayContainer,
                                                                            loadingBinding,
                                                                            progressBar,
                                                                            recyclerView,
                                                                            bottomBarContainer,
                                                                            bottomBarBinding
                                                                    );
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Here id is the first outer id whose lookup returned null; failures inside sub-bindings
        // throw from those classes instead.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
