/*
 * Binds the meeting_slot layout: a LinearLayout root with a separator include, title and time
 * texts and a toggle button. The one-argument inflate creates a detached view with no parent, and
 * the three-argument form may attach it. Both end in bind, which checks the children in order and
 * wraps the separator view in a SeparatorBinding.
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
import app.ui.binding.SeparatorBinding;
import com.dravono.apps.android.gulfood.R;

public final class MeetingSlotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built from the view found under the separator id, not that view itself.
   */
  @NonNull
  public final SeparatorBinding separator;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView time;

  @NonNull
  public final Button toggleButton;

  private MeetingSlotBinding(@NonNull LinearLayout rootView, @NonNull SeparatorBinding separator, @NonNull TextView title, @NonNull TextView time, @NonNull Button toggleButton) {
    this.rootView = rootView;
    this.separator = separator;
    this.title = title;
    this.time = time;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingSlotBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not turned into layout params from a
    // container. Passing false keeps the null parent from reaching addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingSlotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.meeting_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingSlotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }
      // Called right after the null check, so SeparatorBinding.bind gets a non-null view. Any
      // exception it throws leaves this method before title, time and toggleButton are checked.
      SeparatorBinding binding_separator = SeparatorBinding.bind(separator);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.toggleButton;
      Button toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      return new MeetingSlotBinding((LinearLayout) rootView, binding_separator, title, time, toggleButton);
    }
    // id holds the first id whose lookup returned null; for example, it is R.id.time when title
    // was found but time was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
