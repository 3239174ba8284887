/*
 * Wraps any view as a ViewBinding without casting or looking up children, so bind never throws and
 * getRoot returns exactly the view passed.
 */
package layouts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FieldViewHolder implements ViewBinding {
  @NonNull
  private final View rootView;

  private FieldViewHolder(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldViewHolder bind(@NonNull View rootView) {
    return new FieldViewHolder(rootView);
  }
}
