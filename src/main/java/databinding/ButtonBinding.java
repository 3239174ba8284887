/*
 * Binds the event_button layout, a FrameLayout with an icon, an overlay view and a title, to typed
 * fields. inflate creates the view and hands it to bind, which looks up the three children in
 * order and throws for the first one missing. The only inflate here takes three arguments, so
 * callers must state parent and attachToParent explicitly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.android.gulfood.R;

public final class ButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View overlayLayer;

  @NonNull
  public final TextView buttonTitle;

  private ButtonBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon, @NonNull View overlayLayer, @NonNull TextView buttonTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.overlayLayer = overlayLayer;
    this.buttonTitle = buttonTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout resource is event_button, not a file named after this binding.
    View root = inflater.inflate(R.layout.event_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.overlayLayer;
      // overlayLayer is typed as a plain View, so a view of any class with this id is accepted.
      View overlayLayer = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayer == null) {
        break missingId;
      }

      id = R.id.buttonTitle;
      TextView buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      // The view passed to bind must be a FrameLayout; any other root makes this cast throw
      // ClassCastException.
      return new ButtonBinding((FrameLayout) rootView, icon, overlayLayer, buttonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
