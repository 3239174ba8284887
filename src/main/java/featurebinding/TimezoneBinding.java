/*
 * Typed access to the event_info_timezone layout: a LinearLayout root holding an icon, the
 * timeZoneName text view and a button. inflate creates the view, and bind fetches icon,
 * timeZoneName and button in that order, stopping at the first one missing.
 */
package featurebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.android.gulfood.R;

public final class TimezoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView timeZoneName;

  @NonNull
  public final Button button;

  private TimezoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView timeZoneName, @NonNull Button button) {
    this.rootView = rootView;
    this.icon = icon;
    this.timeZoneName = timeZoneName;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimezoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach false returns the layout's root rather than parent; a true attachToParent then needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.event_info_timezone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimezoneBinding bind(@NonNull View rootView) {
    int id;
    // The block exits by break with id still set to the failed lookup: icon missing gives
    // R.id.icon even if the other two exist.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.timeZoneName;
      TextView timeZoneName = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneName == null) {
        break missingId;
      }

      id = R.id.button;
      // The lookup's type comes from this variable, so a view with this id that is not a Button
      // fails with ClassCastException.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new TimezoneBinding((LinearLayout) rootView, icon, timeZoneName, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
