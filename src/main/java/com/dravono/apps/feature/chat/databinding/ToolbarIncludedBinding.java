/*
 * Wraps the included toolbar layout, whose root view is the Toolbar itself, so getRoot and
 * toolbarView return the same view.
 */
package com.dravono.apps.feature.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding object for the toolbar_included.xml file.
 */
public final class ToolbarIncludedBinding implements ViewBinding {
  @NonNull
  public final Toolbar toolbarView;

  private ToolbarIncludedBinding(@NonNull Toolbar toolbarView) {
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return toolbarView;
  }

  @NonNull
  public static ToolbarIncludedBinding bind(@NonNull View rootView) {
    // The given view is cast to Toolbar, so binding any other view throws ClassCastException.
    return new ToolbarIncludedBinding((Toolbar) rootView);
  }
}
