/*
 * Binds a search and filter screen: inflate loads MapResourceIdsF.secondId, and bind checks eight
 * children of a ConstraintLayout root in the order appBarLayout, checkBox, searchField,
 * emptyState, recyclerView, clearButton, filterInput and footer. The emptyState and footer
 * children are included layouts handed to EmptyStateBinding and ToolbarBinding, so their inner
 * views are validated at the same point. Any missing view raises a NullPointerException naming the
 * id that failed.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dravono.apps.maps.MapResourceIdsF;
import com.dravono.apps.maps.MapViewIds;

import app.ui.binding.ToolbarBinding;

public final class SearchFilterBinding implements ViewBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final EditText searchField;
    /**
     * Bound from the emptyState id through EmptyStateBinding, which exposes only its root.
     */
    @NonNull
    public final EmptyStateBinding emptyBinding;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Must be an ImageButton in the layout; a plain Button under clearButton fails the cast in
     * bind.
     */
    @NonNull
    public final ImageButton clearButton;
    /**
     * Second EditText, found under the filterInput id. searchField is the other one, so the two
     * are told apart only by their ids.
     */
    @NonNull
    public final EditText filterInput;
    /**
     * ToolbarBinding bound from the view with the footer id.
     */
    @NonNull
    public final ToolbarBinding footerBinding;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, reached only from bind once all eight children exist.
     */
    private SearchFilterBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull CheckBox checkBox,
            @NonNull EditText searchField,
            @NonNull EmptyStateBinding emptyBinding,
            @NonNull RecyclerView recyclerView,
            @NonNull ImageButton clearButton,
            @NonNull EditText filterInput,
            @NonNull ToolbarBinding footerBinding
    ) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.searchField = searchField;
        this.emptyBinding = emptyBinding;
        this.recyclerView = recyclerView;
        this.clearButton = clearButton;
        this.filterInput = filterInput;
        this.footerBinding = footerBinding;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Always inflates with attachToRoot set to false, so bind gets the layout root, then adds the
     * view to viewGroup when attachToParent is true; viewGroup must be non-null in that case.
     */
    @NonNull
    public static SearchFilterBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = inflater.inflate(MapResourceIdsF.secondId, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Each step sets id before its lookup. When clearButton is absent, for instance, the nested
     * checks stop there and the message names clearButton, never a later id.
     */
    @NonNull
    public static SearchFilterBinding bind(@NonNull View rootView) {
        int id;
        id = MapViewIds.appBarLayout;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            id = MapViewIds.checkBox;
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkBox != null) {
                id = MapViewIds.searchField;
                EditText searchField = (EditText) ViewBindings.findChildViewById(rootView, id);
                if (searchField != null) {
                    id = MapViewIds.emptyState;
                    View emptyStateView = ViewBindings.findChildViewById(rootView, id);
                    if (emptyStateView != null) {
                        // EmptyStateBinding.bind throws its own exception if the animation or
                        // emptyText view inside emptyState is missing, so that failure is reported
                        // before recyclerView is tried.
                        EmptyStateBinding emptyBinding = EmptyStateBinding.bind(emptyStateView);
                        id = MapViewIds.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            id = MapViewIds.clearButton;
                            ImageButton clearButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                            if (clearButton != null) {
                                id = MapViewIds.filterInput;
                                EditText filterInput = (EditText) ViewBindings.findChildViewById(rootView, id);
                                if (filterInput != null) {
                                    id = MapViewIds.footer;
                                    View footerView = ViewBindings.findChildViewById(rootView, id);
                                    if (footerView != null) {
                                        ToolbarBinding footerBinding = ToolbarBinding.bind(footerView);
                                        // searchField and filterInput are both EditText, so the
                                        // order of arguments must match the constructor parameters
                                        // exactly; a swap would still compile.
                                        return new SearchFilterBinding(
                                                (ConstraintLayout) rootView,
                                                appBar,
                                                checkBox,
                                                searchField,
                                                emptyBinding,
                                                recyclerView,
                                                clearButton,
                                                filterInput,
                                                footerBinding
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
