/*
 * Builds a typed holder for fragment_notifications: inflate creates the tree and bind checks the
 * error view, the list, the refresh container and the included toolbar in that order. The toolbar
 * is wrapped in AppBarContentBinding as soon as it is found. Any absent id ends the lookup and is
 * reported by resource name. Only the list and the refresh container are exposed besides the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dravono.apps.android.gulfood.R;
import com.dravono.apps.core.ui.widget.EmptyView;

import app.ui.binding.AppBarContentBinding;

public final class FragmentNotificationsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * errorView and the toolbar binding come in with the stored views, so their presence is
     * required for bind to return.
     */
    private FragmentNotificationsBinding(@NonNull ConstraintLayout rootView,
            @NonNull EmptyView errorView, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppBarContentBinding toolbarLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching. With attachToParent true, addView
        // attaches the root and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNotificationsBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id for the error message.
        int id;
        missingId: {
            // errorView is checked first, so if it and the list are both missing the message names
            // errorView.
            id = R.id.errorView;
            EmptyView errorView = (EmptyView) ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.toolbarLayout;
            View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // Built right after the null check; an exception from AppBarContentBinding.bind leaves
            // this method directly.
            AppBarContentBinding binding_toolbarLayout = AppBarContentBinding.bind(toolbarLayout);

            // The root cast requires a ConstraintLayout; another root type throws
            // ClassCastException after every child was found.
            return new FragmentNotificationsBinding((ConstraintLayout) rootView, errorView,
                    recyclerView, swipeRefresh, binding_toolbarLayout);
        }
        // For a layout with every view but the toolbar, id is R.id.toolbarLayout and its full
        // resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
