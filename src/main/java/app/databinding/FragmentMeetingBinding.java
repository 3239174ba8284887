/*
 * Binds the fragment_meeting layout: a CoordinatorLayout root holding two included sub-layouts, an
 * error view, a mask overlay, a list and a swipe-to-refresh container. inflate builds the views
 * and passes the root to bind. bind searches the children in field order, turns each include into
 * its own binding as soon as it is found, and throws an exception naming the first required id
 * that is absent. The fields are final, so they keep pointing at the views of this one inflation.
 */
package app.databinding;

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
import com.dravono.apps.core.ui.widget.LottieEmptyView;
import com.dravono.apps.feature.chat.databinding.AppBarIncludedBinding;
import com.dravono.apps.feature.meetings.MaskOverlayView;

import com.dravono.apps.android.gulfood.R;

public final class FragmentMeetingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is the typed binding of the included app bar, built by AppBarIncludedBinding.bind; the
   * include's own views are reached through this object, not through this class.
   */
  @NonNull
  public final AppBarIncludedBinding appBarLayoutIncluded;

  @NonNull
  public final LottieEmptyView errorView;

  @NonNull
  public final MaskOverlayView maskOverlay;

  /**
   * This is the typed binding of the no-access include, built by NoAccessIncludedBinding.bind from
   * the included root.
   */
  @NonNull
  public final NoAccessIncludedBinding noAccessIncluded;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentMeetingBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarIncludedBinding appBarLayoutIncluded, @NonNull LottieEmptyView errorView, @NonNull MaskOverlayView maskOverlay, @NonNull NoAccessIncludedBinding noAccessIncluded, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.appBarLayoutIncluded = appBarLayoutIncluded;
    this.errorView = errorView;
    this.maskOverlay = maskOverlay;
    this.noAccessIncluded = noAccessIncluded;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeetingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the returned view is the CoordinatorLayout that bind expects.
    // Attaching is done by hand next, and parent must be non-null at that point.
    View root = inflater.inflate(R.layout.fragment_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeetingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayoutIncluded;
      View appBarLayoutIncluded = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayoutIncluded == null) {
        break missingId;
      }
      // The include is bound right away, so any failure inside AppBarIncludedBinding.bind happens
      // before errorView and the later children are checked.
      AppBarIncludedBinding binding_appBarLayoutIncluded = AppBarIncludedBinding.bind(appBarLayoutIncluded);

      id = R.id.errorView;
      LottieEmptyView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.maskOverlay;
      MaskOverlayView maskOverlay = ViewBindings.findChildViewById(rootView, id);
      if (maskOverlay == null) {
        break missingId;
      }

      id = R.id.noAccessIncluded;
      View noAccessIncluded = ViewBindings.findChildViewById(rootView, id);
      if (noAccessIncluded == null) {
        break missingId;
      }
      NoAccessIncludedBinding binding_noAccessIncluded = NoAccessIncludedBinding.bind(noAccessIncluded);

      id = R.id.recyclerView;
      // The lookup searches the root's descendants, so recyclerView is found even when it is
      // nested inside swipeRefresh or another container.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root cast needs a CoordinatorLayout. The two include fields carry bindings, while the
      // other four carry the views themselves.
      return new FragmentMeetingBinding((CoordinatorLayout) rootView, binding_appBarLayoutIncluded, errorView, maskOverlay, binding_noAccessIncluded, recyclerView, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
