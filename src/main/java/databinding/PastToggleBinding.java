/*
 * Binds the item_past_toggle layout, a LinearLayout root with one SwapSwitch child. Both inflate
 * overloads end in bind, which looks up the switch by id and throws if it is missing.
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
import com.dravono.apps.android.gulfood.R;
import com.dravono.apps.core.ui.widget.SwapSwitch;

public final class PastToggleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwapSwitch pastToggle;

  private PastToggleBinding(@NonNull LinearLayout rootView, @NonNull SwapSwitch pastToggle) {
    this.rootView = rootView;
    this.pastToggle = pastToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PastToggleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root's own layout_ attributes are not applied and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PastToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_past_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PastToggleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pastToggle;
      SwapSwitch pastToggle = ViewBindings.findChildViewById(rootView, id);
      if (pastToggle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, so bind only suits
      // views inflated from this layout or one with the same root type.
      return new PastToggleBinding((LinearLayout) rootView, pastToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
