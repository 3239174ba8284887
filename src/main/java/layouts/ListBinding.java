/*
 * Binds a list screen whose root is a SwipeRefreshLayout, with a header card, a NestedScrollView,
 * a RecyclerView and a Space. The header include is wrapped at once through
 * ButtonCardBinding.bind, so its four required children and its CardView root are checked before
 * this class looks up its own views. A failure at either level throws a NullPointerException
 * naming the first missing ID. inflate creates the tree from FeatureLayouts.list and delegates to
 * bind.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import featureresources.ContainerIds;
import featureresources.FeatureLayouts;

/**
 * Class generated when creating the file `list.xml`
 */
public final class ListBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final ButtonCardBinding headerBinding;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final Space spacer;

    private ListBinding(@NonNull SwipeRefreshLayout rootView, @NonNull ButtonCardBinding headerBinding,
                        @NonNull NestedScrollView scrollView, @NonNull RecyclerView recyclerView,
                        @NonNull SwipeRefreshLayout refreshLayout, @NonNull Space spacer) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.spacer = spacer;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ContainerIds.header_binding;
            // Found as a plain View first, because the header is another layout that needs its own
            // binding.
            View headerBinding = ViewBindings.findChildViewById(rootView, id);
            if (headerBinding == null) {
                break missingId;
            }
            // If a child of the header is missing, ButtonCardBinding.bind throws with that child's
            // ID, and scroll_view is never checked.
            ButtonCardBinding headerDescriptor = ButtonCardBinding.bind(headerBinding);

            id = ContainerIds.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ContainerIds.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root doubles as the refresh layout, so refreshLayout and rootView are the same
            // object. This cast runs before spacer is searched, so a wrong root type throws
            // ClassCastException even when spacer is also missing.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

            id = ContainerIds.spacer;
            Space spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            // Reached only after every lookup succeeds, including the nested header bind.
            return new ListBinding((SwipeRefreshLayout) rootView, headerDescriptor, scrollView, recyclerView,
                    refreshLayout, spacer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        // Inflates without attaching so the parent only supplies layout params. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(FeatureLayouts.list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
