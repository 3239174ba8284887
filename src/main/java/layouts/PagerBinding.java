/*
 * Binds a paged screen rooted in a CoordinatorLayout: an app bar, a ViewPager2, an empty-state
 * view, an included section, tabs and a toolbar with its background. bind requires eight IDs in a
 * fixed order, wraps the include through IncludeBinding.bind as soon as it is found, and throws
 * with the resource name of the first ID it cannot resolve. Only the pager, the empty view, the
 * wrapped include and the tab layout are kept as fields. inflate creates the tree from
 * FeatureLayouts.pager and delegates to bind.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dravono.apps.core.ui.widget.LottieEmptyView;

import app.ui.binding.IncludeBinding;

import androidx.appcompat.widget.Toolbar;

import featureresources.ContainerIds;
import featureresources.FeatureLayouts;

/**
 * View binding class for the `pager.xml` layout file
 */
public final class PagerBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final LottieEmptyView emptyView;

    @NonNull
    public final IncludeBinding includeBinding;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * The constructor takes nine views but stores only four of them plus the root. appbar,
     * headerSpace, toolbar and toolbarBackground must exist for bind to succeed, yet no field
     * exposes them.
     */
    private PagerBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
                         @NonNull ViewPager2 pager, @NonNull LottieEmptyView emptyView,
                         @NonNull View headerSpace, @NonNull IncludeBinding includeBinding,
                         @NonNull TabLayout tabLayout, @NonNull androidx.appcompat.widget.Toolbar toolbar,
                         @NonNull View toolbarBackground) {
        this.rootView = rootView;
        this.pager = pager;
        this.emptyView = emptyView;
        this.includeBinding = includeBinding;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PagerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup, so a break leaves the unresolved ID in it for the
            // exception message after the block.
            id = ContainerIds.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            // The view under the content ID must be a ViewPager2, because findChildViewById casts
            // to the variable's type.
            id = ContainerIds.content;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = ContainerIds.empty_view;
            LottieEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = ContainerIds.header_space;
            View headerSpace = ViewBindings.findChildViewById(rootView, id);
            if (headerSpace == null) {
                break missingId;
            }

            id = ContainerIds.include_binding;
            View includeBinding = ViewBindings.findChildViewById(rootView, id);
            if (includeBinding == null) {
                break missingId;
            }
            // Wrapped immediately, so any failure inside IncludeBinding.bind escapes before
            // tab_layout, toolbar and toolbar_background are checked.
            IncludeBinding includeDescriptor = IncludeBinding.bind(includeBinding);

            id = ContainerIds.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = ContainerIds.toolbar;
            // Toolbar here is the imported androidx.appcompat type, the same class the constructor
            // names in full.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ContainerIds.toolbar_background;
            View toolbarBackground = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBackground == null) {
                break missingId;
            }

            // Reached only when all eight IDs resolve. The CoordinatorLayout cast comes last.
            return new PagerBinding((CoordinatorLayout) rootView, appbar, pager, emptyView, headerSpace,
                    includeDescriptor, tabLayout, toolbar, toolbarBackground);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        // The parent only supplies layout params. Attaching with a null parent throws at addView.
        View root = inflater.inflate(FeatureLayouts.pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
