/*
 * Wraps the placeholder layout, a FrameLayout holding one ColorableLottieAnimationView. inflate
 * creates the view and passes it to bind. bind finds the animation view by id, casts the root to
 * FrameLayout and throws if the child is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.widget.ColorableLottieAnimationView;

import com.dravono.apps.android.gulfood.R;

public final class PlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ColorableLottieAnimationView placeholderView;

  private PlaceholderBinding(@NonNull FrameLayout rootView, @NonNull ColorableLottieAnimationView placeholderView) {
    this.rootView = rootView;
    this.placeholderView = placeholderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and added by hand only when attachToParent is true, so bind
    // gets the FrameLayout itself rather than the parent.
    View root = inflater.inflate(R.layout.placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.placeholderView;
      ColorableLottieAnimationView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      return new PlaceholderBinding((FrameLayout) rootView, placeholderView);
    }
    // Runs only when the lookup returned null, and names the missing placeholderView id in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
