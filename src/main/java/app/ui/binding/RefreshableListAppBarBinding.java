/*
 * Binding for a refreshable list screen with an app bar. The ConstraintLayout root holds an
 * empty-state view, a RecyclerView, a SwipeRefreshLayout and an appBar child that is bound through
 * AppBarContentBinding. inflate loads the layout, and bind resolves all four children in order,
 * failing with the first missing id. It matches RefreshableListBinding plus the nested app bar
 * binding.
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

public final class RefreshableListAppBarBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Nested binding over the appBar child; its getRoot is that child cast to AppBarLayout.
   */
  public final AppBarContentBinding appBarBinding;

  public final LottieEmptyView emptyView;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  private RefreshableListAppBarBinding(ConstraintLayout rootView, LottieEmptyView emptyView,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      AppBarContentBinding appBarBinding) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.appBarBinding = appBarBinding;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RefreshableListAppBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.refreshableListAppBar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RefreshableListAppBarBinding bind(View rootView) {
    int id;
    missingId: {
      id = Ids.emptyView;
      LottieEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Ids.recyclerView is also used by other bindings, but this lookup only searches the views
      // under this rootView.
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

      id = Ids.appBar;
      // The app bar is looked up as a plain View and then handed to AppBarContentBinding.bind,
      // which casts it. A view that is present but of another type fails there with a
      // ClassCastException, not with the missing-view message.
      View appBarBinding = ViewBindings.findChildViewById(rootView, id);
      if (appBarBinding == null) {
        break missingId;
      }
      AppBarContentBinding binding_appBarBinding = AppBarContentBinding.bind(appBarBinding);

      return new RefreshableListAppBarBinding((ConstraintLayout) rootView, emptyView, recyclerView,
          refreshLayout, binding_appBarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
