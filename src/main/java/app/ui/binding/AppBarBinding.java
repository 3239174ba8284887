/*
 * View binding for a layout whose root is an AppBarLayout that holds a toolbar. bind casts the
 * root, finds the toolbar child by Ids.toolbar and wraps it in a ToolbarBinding. The result
 * exposes that nested binding, and getRoot returns the AppBarLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.common2.Ids;

public final class AppBarBinding implements ViewBinding {
  private final AppBarLayout rootView;

  public final ToolbarBinding toolbarBinding;

  private AppBarBinding(AppBarLayout rootView, AppBarLayout root, ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  public AppBarLayout getRoot() {
    return rootView;
  }

  public static AppBarBinding bind(View rootView) {
    int id;
    missingId: {
      AppBarLayout root = (AppBarLayout) rootView;
      // id is set before the lookup, so the failure path after the block can name the view that
      // was missing.
      id = Ids.toolbar;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);

      return new AppBarBinding((AppBarLayout) rootView, root, binding_toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
