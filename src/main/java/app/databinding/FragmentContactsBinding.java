/*
 * Creates a typed holder for the fragment_contacts layout: inflate builds the tree, then bind
 * checks eleven children in a fixed order. It either returns a fully populated instance or throws
 * naming the first absent id. The included app bar is wrapped in its own AppBarBinding during the
 * lookup, and two different floating action button classes are cast separately. Fields expose the
 * list, its scroll bar, the refresh container, the loader, both buttons and the views for the
 * empty and no-result states, while the no-result text only takes part in the check.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dravono.apps.android.gulfood.R;
import com.dravono.apps.core.ui.widget.ColorableLottieAnimationView;
import com.dravono.apps.core.ui.widget.LottieEmptyView;
import com.dravono.apps.core.ui.widget.DravonoLoader;
import com.turingtechnologies.materialscrollbar.DragScrollBar;

import app.ui.binding.AppBarBinding;

/**
 * Instances only come from bind through the private constructor, so no field can hold null.
 */
public final class FragmentContactsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Wraps the included app bar layout, which bind finds under R.id.appBarLayoutIncluded rather
     * than an id matching this field's name.
     */
    @NonNull
    public final AppBarBinding appBarLayout;

    @NonNull
    public final FloatingActionButton closeMenuFab;

    @NonNull
    public final LottieEmptyView emptyPlaceholder;

    @NonNull
    public final DravonoLoader loader;

    @NonNull
    public final ColorableLottieAnimationView lottieNoSearchResult;

    /**
     * This is a different FloatingActionButton class from the one closeMenuFab uses, so it is
     * written fully qualified. Swapping the two in the layout makes the casts in bind throw
     * ClassCastException.
     */
    @NonNull
    public final uk.co.markormesher.android_fab.FloatingActionButton menuFab;

    @NonNull
    public final LinearLayout noResultLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final DragScrollBar scroller;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * noResultsText is passed in alongside the stored views, so its presence is part of every
     * successful bind.
     */
    private FragmentContactsBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarBinding appBarLayout, @NonNull FloatingActionButton closeMenuFab,
            @NonNull LottieEmptyView emptyPlaceholder, @NonNull DravonoLoader loader,
            @NonNull ColorableLottieAnimationView lottieNoSearchResult,
            @NonNull uk.co.markormesher.android_fab.FloatingActionButton menuFab,
            @NonNull LinearLayout noResultLayout, @NonNull TextView noResultsText,
            @NonNull RecyclerView recyclerView, @NonNull DragScrollBar scroller,
            @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.closeMenuFab = closeMenuFab;
        this.emptyPlaceholder = emptyPlaceholder;
        this.loader = loader;
        this.lottieNoSearchResult = lottieNoSearchResult;
        this.menuFab = menuFab;
        this.noResultLayout = noResultLayout;
        this.recyclerView = recyclerView;
        this.scroller = scroller;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the root afterwards only when asked; a null
        // parent with true fails at addView.
        View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContactsBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id for the error message.
        int id;
        missingId: {
            // The include's own id is searched; renaming it in the layout without changing this
            // line makes bind throw for appBarLayoutIncluded.
            id = R.id.appBarLayoutIncluded;
            View appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            // AppBarBinding.bind receives the include's root view; any exception it raises leaves
            // this method directly, outside the missing-id path.
            AppBarBinding binding_appBarLayout = AppBarBinding.bind(appBarLayout);

            id = R.id.closeMenuFab;
            // Finding the id on a view of another class throws ClassCastException from this cast
            // rather than the missing-view exception.
            FloatingActionButton closeMenuFab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (closeMenuFab == null) {
                break missingId;
            }

            id = R.id.emptyPlaceholder;
            LottieEmptyView emptyPlaceholder = (LottieEmptyView) ViewBindings.findChildViewById(rootView, id);
            if (emptyPlaceholder == null) {
                break missingId;
            }

            id = R.id.loader;
            DravonoLoader loader = (DravonoLoader) ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.lottieNoSearchResult;
            ColorableLottieAnimationView lottieNoSearchResult = (ColorableLottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lottieNoSearchResult == null) {
                break missingId;
            }

            id = R.id.menuFab;
            // Cast to the fully qualified class, matching the menuFab field rather than
            // closeMenuFab's type.
            uk.co.markormesher.android_fab.FloatingActionButton menuFab = (uk.co.markormesher.android_fab.FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (menuFab == null) {
                break missingId;
            }

            id = R.id.noResultLayout;
            LinearLayout noResultLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (noResultLayout == null) {
                break missingId;
            }

            // Required like the others: if only noResultsText is absent, bind throws naming it
            // even though no field exposes it.
            id = R.id.noResultsText;
            TextView noResultsText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noResultsText == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scroller;
            DragScrollBar scroller = (DragScrollBar) ViewBindings.findChildViewById(rootView, id);
            if (scroller == null) {
                break missingId;
            }

            // swipeRefresh is checked last, so it is reported only when all ten earlier lookups
            // succeeded.
            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; the cast throws otherwise, after every child
            // was found.
            return new FragmentContactsBinding((ConstraintLayout) rootView, binding_appBarLayout,
                    closeMenuFab, emptyPlaceholder, loader, lottieNoSearchResult, menuFab,
                    noResultLayout, noResultsText, recyclerView, scroller, swipeRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
