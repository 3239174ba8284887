/*
 * Binding for a shimmer loading placeholder: a FrameLayout root with a guideline, a header bound
 * through SeparatorBinding, a ShimmerFrameLayout and five placeholder views. bind checks all eight
 * children in a fixed order and throws, naming the first one missing. The resulting binding
 * exposes the root, the header binding and the shimmer layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.common2.Ids;
import app.common2.LayoutIds;

public final class ShimmerBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Built during ShimmerBinding.bind by calling SeparatorBinding.bind, so anything that call
   * throws passes straight out of this bind.
   */
  public final SeparatorBinding headerBinding;

  public final ShimmerFrameLayout shimmerLayout;

  private ShimmerBinding(FrameLayout rootView, Guideline guideline,
      SeparatorBinding headerBinding, ShimmerFrameLayout shimmerLayout, View view1, View view2,
      View view3, View view4, View view5) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ShimmerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout params. The attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.shimmerPlaceholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShimmerBinding bind(View rootView) {
    int id;
    missingId: {
      // The guideline only has to exist; if it is missing, bind stops before the header is looked
      // up.
      id = Ids.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The header is an included layout bound through SeparatorBinding. A missing header is
      // reported by the shimmerHeader id.
      id = Ids.shimmerHeader;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      SeparatorBinding binding_headerBinding = SeparatorBinding.bind(headerBinding);

      id = Ids.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // Each of the five placeholders is required and they are checked first to fifth, so if the
      // third and fifth are both missing, the message names Ids.thirdPlaceholder.
      id = Ids.firstPlaceholder;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = Ids.secondPlaceholder;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = Ids.thirdPlaceholder;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = Ids.fourthPlaceholder;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = Ids.fifthPlaceholder;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // The root is cast to FrameLayout last, after every required child has been found.
      return new ShimmerBinding((FrameLayout) rootView, guideline, binding_headerBinding, shimmerLayout, view1, view2, view3, view4, view5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
