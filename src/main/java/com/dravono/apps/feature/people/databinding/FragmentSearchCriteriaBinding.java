/*
 * Binds the search-criteria layout, a LinearLayout with an autocomplete text field, a search
 * button, a swipe-refresh container and a tag list. bind looks up the four children in order and
 * stops at the first missing one with a NullPointerException that names it. The single inflate
 * overload creates the tree and delegates to bind.
 */
package com.dravono.apps.feature.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.android.gulfood.R;

public final class FragmentSearchCriteriaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AutoCompleteTextView; a plain EditText under this ID makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final AutoCompleteTextView editText;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView tagList;

  private FragmentSearchCriteriaBinding(@NonNull LinearLayout rootView, @NonNull AutoCompleteTextView editText, @NonNull Button searchButton, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView tagList) {
    this.rootView = rootView;
    this.editText = editText;
    this.searchButton = searchButton;
    this.swipeRefresh = swipeRefresh;
    this.tagList = tagList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true needs a non-null parent, because the manual addView below runs on it.
   */
  @NonNull
  public static FragmentSearchCriteriaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent shape LayoutParams while leaving
    // attachment to the flag check below.
    View root = inflater.inflate(R.layout.fragment_search_criteria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchCriteriaBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a break leaves id on the first missing view; if only
    // tagList is absent, the three earlier lookups succeed and the message names tagList.
    missingId: {
      id = R.id.editText;
      AutoCompleteTextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.searchButton;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tagList;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      // Built only when all four views exist; the root cast requires a LinearLayout.
      return new FragmentSearchCriteriaBinding((LinearLayout) rootView, editText, searchButton, swipeRefresh, tagList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
