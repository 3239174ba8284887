/*
 * Binds the included app bar layout. bind looks up the nested toolbar layout, fails early if it is
 * absent, and wraps it in ToolbarIncludedBinding.
 */
package com.dravono.apps.feature.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.feature.chat.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * A view binding object for the app_bar_included.xml file.
 */
public final class AppBarIncludedBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ToolbarIncludedBinding toolbarIncluded;

  private AppBarIncludedBinding(@NonNull AppBarLayout rootView,
      @NonNull ToolbarIncludedBinding toolbarIncluded) {
    this.rootView = rootView;
    this.toolbarIncluded = toolbarIncluded;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarIncludedBinding bind(@NonNull View rootView) {
    // The nested toolbar is the one required child. If no child has that id, bind throws
    // NullPointerException naming the missing resource instead of building a binding.
    View toolbarIncluded = ViewBindings.findChildViewById(rootView, R.id.toolbarIncluded);
    if (toolbarIncluded == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.toolbarIncluded)));
    }
    // The root must be an AppBarLayout, or the cast throws.
    return new AppBarIncludedBinding((AppBarLayout) rootView, ToolbarIncludedBinding.bind(toolbarIncluded));
  }
}
