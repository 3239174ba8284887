/*
 * Binds the fragment_program_filter layout, whose root must be a CoordinatorLayout, to typed
 * fields for its pager, tab row, skeleton and error view. inflate creates the tree and passes its
 * root to bind, which resolves every child by id in one constructor call. Views are fetched with
 * findViewById and passed on without a null check, so a missing id gives null to the matching
 * constructor argument instead of raising an error.
 */
package com.dravono.feature.sessions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.databinding.ShimmerBinding;
import com.dravono.apps.core.ui.widget.LottieEmptyView;
import com.dravono.feature.sessions.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of `fragment_program_filter.xml`: the filter sheet's layout with the day tabs, the
 * pager of session lists, the loading skeleton and the empty view in its content.
 */
public final class FragmentProgramFilterBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ViewPager2 content;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Not a view but a nested binding, made from the view with id shimmerContainer; its views are
     * reached through this object.
     */
    @NonNull
    public final ShimmerBinding skeleton;

    @NonNull
    public final LottieEmptyView errorView;

    private FragmentProgramFilterBinding(@NonNull CoordinatorLayout rootView, @NonNull ViewPager2 content,
                                         @NonNull TabLayout tabLayout, @NonNull ShimmerBinding skeleton,
                                         @NonNull LottieEmptyView errorView) {
        this.rootView = rootView;
        this.content = content;
        this.tabLayout = tabLayout;
        this.skeleton = skeleton;
        this.errorView = errorView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProgramFilterBinding bind(@NonNull View rootView) {
        // Arguments follow the constructor order: pager, tabs, skeleton, error view. The cast
        // throws ClassCastException when the root is another type.
        return new FragmentProgramFilterBinding((CoordinatorLayout) rootView,
                rootView.findViewById(R.id.content),
                rootView.findViewById(R.id.tabLayout),
                ShimmerBinding.bind(rootView.findViewById(R.id.shimmerContainer)),
                rootView.findViewById(R.id.errorView));
    }

    @NonNull
    public static FragmentProgramFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflated detached and added by hand, so bind receives this layout's root; attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_program_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
