/*
 * Binds a list screen whose root is a SwipeRefreshLayout holding an included toolbar, a
 * NestedScrollView and a RecyclerView. bind finds the include, wraps it through
 * ToolbarBinding.bind and then checks the other two IDs in order, throwing with the first missing
 * ID's resource name. inflate creates the tree from CoreLayouts.base_refresh_list and delegates to
 * bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ToolbarBinding;

import coreresources.CoreIds;
import coreresources.CoreLayouts;

/**
 * View binding class for the `base_refresh_list.xml` layout file
 */
public final class RefreshListBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final ToolbarBinding includeBinding;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    private RefreshListBinding(@NonNull SwipeRefreshLayout rootView, @NonNull ToolbarBinding includeBinding,
                               @NonNull NestedScrollView scrollView, @NonNull RecyclerView recyclerView,
                               @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.includeBinding = includeBinding;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The include is first found as a plain View and then wrapped by ToolbarBinding.bind.
            // Any exception from that call escapes from here, before scroll_view and recycler_view
            // are checked.
            id = CoreIds.include_binding;
            View includeBinding = ViewBindings.findChildViewById(rootView, id);
            if (includeBinding == null) {
                break missingId;
            }
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(includeBinding);

            id = CoreIds.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = CoreIds.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root itself is the refresh layout, so refreshLayout and the private rootView end
            // up as the same object. The cast throws ClassCastException if the root is any other
            // type, but only after both lookups succeed.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

            return new RefreshListBinding((SwipeRefreshLayout) rootView, toolbarBinding, scrollView,
                    recyclerView, refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflates without attaching so the parent only supplies layout params. addView on a null
        // parent throws when attachToParent is true.
        View root = inflater.inflate(CoreLayouts.base_refresh_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
