/*
 * Binds the item_meeting_day layout, a LinearLayout row with a title text and a toggle button.
 * Both inflate methods lead to bind, which finds the two children in order and throws for the
 * first one missing. The one-argument inflate passes no parent, so the row starts detached.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.android.gulfood.R;

public final class DayItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayTitle;

  @NonNull
  public final Button dayToggleButton;

  private DayItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dayTitle, @NonNull Button dayToggleButton) {
    this.rootView = rootView;
    this.dayTitle = dayTitle;
    this.dayToggleButton = dayToggleButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout attributes are not turned into layout params, so
    // the row gets whatever defaults its eventual container gives it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_meeting_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayItemBinding bind(@NonNull View rootView) {
    int id;
    // If dayTitle is found but dayToggleButton is not, id holds the toggle's id at the break and
    // that name goes into the error.
    missingId: {
      id = R.id.dayTitle;
      TextView dayTitle = ViewBindings.findChildViewById(rootView, id);
      if (dayTitle == null) {
        break missingId;
      }

      id = R.id.dayToggleButton;
      Button dayToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (dayToggleButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new DayItemBinding((LinearLayout) rootView, dayTitle, dayToggleButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
