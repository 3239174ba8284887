package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding for a layout whose root is a shimmer frame.
 *
 * This class binds the layout views to Java objects that can be used in the code.
 */
public final class ShimmerBinding implements ViewBinding {
  /**
   * The root is the shimmer frame itself. Only bind is offered, so the caller supplies the
   * inflated view.
   */
  @NonNull
  private final ShimmerFrameLayout root;

  private ShimmerBinding(@NonNull ShimmerFrameLayout root, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.root = root;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShimmerBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this check is what rejects a null rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;

    return new ShimmerBinding((ShimmerFrameLayout) rootView, shimmerLayout);
  }
}
