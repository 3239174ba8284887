/*
 * Binds the item_empty_slots layout, a LinearLayout holding one SwapSwitch toggle, to a typed
 * field. Both inflate methods end in bind, which finds the toggle below the root and throws with
 * its resource name if it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.core.ui.widget.SwapSwitch;

import com.dravono.apps.android.gulfood.R;

public final class EmptySlotsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwapSwitch emptySlotsToggle;

  private EmptySlotsBinding(@NonNull LinearLayout rootView, @NonNull SwapSwitch emptySlotsToggle) {
    this.rootView = rootView;
    this.emptySlotsToggle = emptySlotsToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptySlotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptySlotsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The row is inflated detached and attached by hand, so bind receives the new layout root and
    // not the parent.
    View root = inflater.inflate(R.layout.item_empty_slots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptySlotsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptySlotsToggle;
      // SwapSwitch is a custom widget; if a view of another type has this id, the assignment
      // throws ClassCastException.
      SwapSwitch emptySlotsToggle = ViewBindings.findChildViewById(rootView, id);
      if (emptySlotsToggle == null) {
        break missingId;
      }

      return new EmptySlotsBinding((LinearLayout) rootView, emptySlotsToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
