/*
 * Binding for a layout that is only an AppBarLayout with no bound children. bind checks for null
 * and casts the root. RefreshableListAppBarBinding uses it for its appBar child.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Objects;

public final class AppBarContentBinding implements ViewBinding {
  private final AppBarLayout rootView;

  private AppBarContentBinding(AppBarLayout rootView, AppBarLayout _root) {
    this.rootView = rootView;
  }

  @Override
  public AppBarLayout getRoot() {
    return rootView;
  }

  public static AppBarContentBinding bind(View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    AppBarLayout root = (AppBarLayout) rootView;

    return new AppBarContentBinding((AppBarLayout) rootView, root);
  }
}
