/*
 * Wraps an already inflated root view as a ViewBinding that holds no child view references; bind
 * only stores the view, and getRoot hands the same view back.
 */
package layouts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class Presenter implements ViewBinding {
  @NonNull
  private final View rootView;

  private Presenter(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static Presenter bind(@NonNull View rootView) {
    return new Presenter(rootView);
  }
}
