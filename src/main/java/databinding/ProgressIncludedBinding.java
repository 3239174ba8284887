/*
 * Wraps the progress_included layout, whose root is itself a ProgressBar, so the binding has no
 * child fields and getRoot returns the bar.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravono.apps.android.gulfood.R;

public final class ProgressIncludedBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private ProgressIncludedBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressIncludedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_included, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressIncludedBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit null check is the only validation; the cast below
    // then requires the root to be a ProgressBar.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ProgressIncludedBinding((ProgressBar) rootView);
  }
}
