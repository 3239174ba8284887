/*
 * Binds the fragment_exhibitor layout. The refresh layout, scroll view and recycler view become
 * typed fields, and the included hint is bound through ExhibitorHintBinding so its own children
 * are reachable through exhibitorHint. inflate creates the tree without attaching it, then bind
 * checks the ids in a fixed order.
 */
package com.dravono.apps.feature.bravano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.feature.bravano.R;

public final class FragmentExhibitorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ExhibitorHintBinding exhibitorHint;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentExhibitorBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView, @NonNull ExhibitorHintBinding exhibitorHint, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.exhibitorHint = exhibitorHint;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExhibitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExhibitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching by hand rather than through inflate keeps root as the layout's FrameLayout, which
    // bind casts. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_exhibitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExhibitorBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order refreshLayout, scrollView, exhibitorHint, recyclerView. The
    // first one missing is the one named in the exception.
    missingId: {
      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.exhibitorHint;
      View exhibitorHintView = ViewBindings.findChildViewById(rootView, id);
      if (exhibitorHintView == null) {
        break missingId;
      }
      // Binding the hint here means a hint lacking container, title or gotIt throws
      // ExhibitorHintBinding's own exception, naming that inner id, before recyclerView is
      // checked.
      ExhibitorHintBinding exhibitorHint = ExhibitorHintBinding.bind(exhibitorHintView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentExhibitorBinding((FrameLayout) rootView, refreshLayout, scrollView, exhibitorHint, recyclerView);
    }
    // getResourceName gives the full resource name, package, type and entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
