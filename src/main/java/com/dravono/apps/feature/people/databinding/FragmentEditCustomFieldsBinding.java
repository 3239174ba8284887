/*
 * Binds the custom-fields editing layout, a LinearLayout holding a context label, a RecyclerView
 * and previous/next page buttons. bind resolves the four children in the order they are declared
 * and stops at the first missing one, throwing with that view's resource name. The inflate
 * overloads only create the view tree and then hand it to bind.
 */
package com.dravono.apps.feature.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.android.gulfood.R;

public final class FragmentEditCustomFieldsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contextText;

  /**
   * This holder sets no adapter or layout manager, so the caller must attach both before any rows
   * can appear.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button prevPageButton;

  @NonNull
  public final Button nextPageButton;

  private FragmentEditCustomFieldsBinding(@NonNull LinearLayout rootView, @NonNull TextView contextText, @NonNull RecyclerView recyclerView, @NonNull Button prevPageButton, @NonNull Button nextPageButton) {
    this.rootView = rootView;
    this.contextText = contextText;
    this.recyclerView = recyclerView;
    this.prevPageButton = prevPageButton;
    this.nextPageButton = nextPageButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditCustomFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent and no container LayoutParams until the caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditCustomFieldsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_custom_fields, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; the inflater was told not to attach, so this is
      // the single addView and the view is not added twice.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditCustomFieldsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw below with id still naming the view that failed; reaching
    // the return means all four were found.
    missingId: {
      id = R.id.contextText;
      TextView contextText = ViewBindings.findChildViewById(rootView, id);
      if (contextText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.prevPageButton;
      Button prevPageButton = ViewBindings.findChildViewById(rootView, id);
      if (prevPageButton == null) {
        break missingId;
      }

      id = R.id.nextPageButton;
      Button nextPageButton = ViewBindings.findChildViewById(rootView, id);
      if (nextPageButton == null) {
        break missingId;
      }

      // Assumes the layout's root is a LinearLayout; any other root type throws ClassCastException
      // here even when all four children exist.
      return new FragmentEditCustomFieldsBinding((LinearLayout) rootView, contextText, recyclerView, prevPageButton, nextPageButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
