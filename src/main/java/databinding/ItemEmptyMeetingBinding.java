/*
 * Wraps the item_empty_meeting layout, whose FrameLayout root has no children that this class
 * looks up, so binding reduces to a type cast of the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravono.apps.android.gulfood.R;

public final class ItemEmptyMeetingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemEmptyMeetingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyMeetingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view,
    // which is added afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_empty_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyMeetingBinding bind(@NonNull View rootView) {
    // Nothing else here dereferences rootView, so this explicit check is what turns a null
    // argument into an exception naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemEmptyMeetingBinding((FrameLayout) rootView);
  }
}
