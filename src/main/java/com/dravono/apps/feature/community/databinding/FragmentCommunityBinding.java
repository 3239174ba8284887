/*
 * Holds the community screen's views: an included app bar, an empty view, a loader, a list and a
 * swipe refresh layout. inflate builds the layout and hands it to bind, which finds each view in
 * turn and wraps the included app bar in its own binding. The first view missing ends the lookup
 * with an exception naming its id.
 */
package com.dravono.apps.feature.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.core.ui.widget.DravonoLoader;
import com.dravono.apps.core.ui.widget.LottieEmptyView;
import com.dravono.apps.feature.chat.databinding.AppBarIncludedBinding;

import com.dravono.apps.feature.community.R;

public final class FragmentCommunityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding, not a view: the app bar's own views are reached through it.
   */
  @NonNull
  public final AppBarIncludedBinding appBarLayoutIncluded;

  @NonNull
  public final LottieEmptyView emptyView;

  @NonNull
  public final DravonoLoader loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private: only bind creates it, once all five views are found.
   */
  private FragmentCommunityBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarIncludedBinding appBarLayoutIncluded, @NonNull LottieEmptyView emptyView, @NonNull DravonoLoader loadingView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.appBarLayoutIncluded = appBarLayoutIncluded;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the root still takes layout params from parent; attaching happens
    // below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id set to the view not found; the code after it turns that id
    // into the error.
    missingId: {
      id = R.id.appBarLayoutIncluded;
      View appBarLayoutIncluded = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutIncluded == null) {
        break missingId;
      }
      // The included layout gets its own bind, which checks its own children and can throw for
      // them before the rest are looked up.
      AppBarIncludedBinding binding_appBarLayoutIncluded = AppBarIncludedBinding.bind(appBarLayoutIncluded);

      id = R.id.emptyView;
      LottieEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      DravonoLoader loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must be a CoordinatorLayout or the cast
      // throws.
      return new FragmentCommunityBinding((CoordinatorLayout) rootView, binding_appBarLayoutIncluded, emptyView, loadingView, recyclerView, swipeRefresh);
    }
    // Example: with no recyclerView in the layout, id is R.id.recyclerView and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
