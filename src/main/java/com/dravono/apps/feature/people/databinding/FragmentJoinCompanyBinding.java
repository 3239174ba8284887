/*
 * Binds the join-company screen: a search field, an explanation label, a swipe-refresh container,
 * a list, an empty-state view and a navigate button under a LinearLayout root. It has only the
 * three-argument inflate, which builds the tree and calls bind. bind finds the six children in
 * order and either builds the holder or throws a NullPointerException naming the first missing ID.
 */
package com.dravono.apps.feature.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.android.gulfood.R;
import com.dravono.apps.core.ui.widget.LottieEmptyView;

public final class FragmentJoinCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText search;

  @NonNull
  public final TextView explanation;

  /**
   * Found by its own ID rather than reached through recyclerView, so both must be present in the
   * layout for bind to succeed.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as the core LottieEmptyView; a different class under this ID makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final LottieEmptyView emptyView;

  @NonNull
  public final Button navigate;

  private FragmentJoinCompanyBinding(@NonNull LinearLayout rootView, @NonNull EditText search, @NonNull TextView explanation, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView, @NonNull LottieEmptyView emptyView, @NonNull Button navigate) {
    this.rootView = rootView;
    this.search = search;
    this.explanation = explanation;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.navigate = navigate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no one-argument overload, callers pass parent and the attach flag explicitly; null with
   * false gives a detached root, while null with true throws at addView.
   */
  @NonNull
  public static FragmentJoinCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies LayoutParams and the manual addView below
    // cannot add the view twice.
    View root = inflater.inflate(R.layout.fragment_join_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoinCompanyBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks here to the throw with id set to the view that failed; for example, if
    // search and explanation resolve but swipeRefresh does not, the message names swipeRefresh.
    missingId: {
      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.explanation;
      TextView explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LottieEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.navigate;
      Button navigate = ViewBindings.findChildViewById(rootView, id);
      if (navigate == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root must be a LinearLayout or the cast
      // fails.
      return new FragmentJoinCompanyBinding((LinearLayout) rootView, search, explanation, swipeRefresh, recyclerView, emptyView, navigate);
    }
    // Resolves the failing ID to its resource name so the error says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
