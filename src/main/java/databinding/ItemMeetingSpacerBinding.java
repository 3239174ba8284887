/*
 * Wraps the item_meeting_spacer layout, whose root is a single Space view with no children, so the
 * binding holds only that root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravono.apps.android.gulfood.R;

public final class ItemMeetingSpacerBinding implements ViewBinding {
  @NonNull
  private final Space rootView;

  private ItemMeetingSpacerBinding(@NonNull Space rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingSpacerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so parent's layout params apply; the view is added to parent
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_meeting_spacer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingSpacerBinding bind(@NonNull View rootView) {
    // This is the only null check on this path. Without it, a null root would pass the cast and be
    // stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemMeetingSpacerBinding((Space) rootView);
  }
}
