/*
 * Binding for a list with pull-to-refresh and an empty-state view under a ConstraintLayout root.
 * inflate loads the refreshable list layout. bind finds the empty view, the RecyclerView and the
 * SwipeRefreshLayout in that order, and returns a binding only when all three exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.widget.LottieEmptyView;

import app.common2.Ids;
import app.common2.LayoutIds;

public final class RefreshableListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LottieEmptyView emptyView;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  private RefreshableListBinding(ConstraintLayout rootView, LottieEmptyView emptyView,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RefreshableListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only for layout params. When attachToParent is true, the addView below
    // attaches the view and then needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.refreshableList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RefreshableListBinding bind(View rootView) {
    int id;
    // id always names the view being sought, so after a break it identifies the missing one. For
    // example, if only the swipe refresh view is absent, the first two lookups succeed and the
    // message carries the resource name of Ids.swipeRefresh.
    missingId: {
      id = Ids.emptyView;
      LottieEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = Ids.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = Ids.swipeRefresh;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new RefreshableListBinding((ConstraintLayout) rootView, emptyView, recyclerView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
