/*
 * Wraps the separator layout. bind stores the one view it is given as both rootView and separator,
 * so the two fields are always the same object. bind takes any non-null view; inflate builds one
 * and hands it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import app.common2.LayoutIds;

public final class SeparatorBinding implements ViewBinding {
  private final View rootView;

  /**
   * The separator line; the layout's root is the line itself.
   */
  public final View separator;

  private SeparatorBinding(View rootView) {
    this.rootView = rootView;
    this.separator = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SeparatorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SeparatorBinding bind(View rootView) {
    // Null is rejected with a NullPointerException whose message is rootView; the view's type and
    // id are not checked.
    Objects.requireNonNull(rootView, "rootView");

    return new SeparatorBinding(rootView);
  }
}
