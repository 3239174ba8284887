/*
 * Binds the meetings layout: a FrameLayout root holding a RecyclerView, a SwipeRefreshLayout and a
 * LottieEmptyView. The inflater-only form of inflate creates a detached tree, and the
 * three-argument form can attach it to parent. Both pass the root to bind, which requires all
 * three children before building the instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.android.gulfood.R;
import com.dravono.apps.core.ui.widget.LottieEmptyView;

public final class MeetingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LottieEmptyView emptyView;

  private MeetingsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull LottieEmptyView emptyView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means addView is never reached and the root gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false lets parent shape layout params without adding the view; adding is left
    // to the check that follows.
    View root = inflater.inflate(R.layout.meetings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup reassigns id first, and a null result breaks out with id naming that child. So
    // recyclerView is reported before swipeRefresh and emptyView.
    missingId: {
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

      id = R.id.emptyView;
      LottieEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Reached only when all three children were found; the FrameLayout cast of the root is
      // applied last.
      return new MeetingsBinding((FrameLayout) rootView, recyclerView, swipeRefresh, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
