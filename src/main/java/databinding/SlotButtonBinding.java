/*
 * Wraps the slot_button layout, a FrameLayout root holding one Button, behind the ViewBinding
 * interface. The inflate overloads inflate the layout and delegate to bind, which throws if the
 * button is missing below the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.android.gulfood.R;

public final class SlotButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button slotButton;

  private SlotButtonBinding(@NonNull FrameLayout rootView, @NonNull Button slotButton) {
    this.rootView = rootView;
    this.slotButton = slotButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlotButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlotButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // params. The optional addView below does the attaching, and attachToParent true therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.slot_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlotButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.slotButton;
      Button slotButton = ViewBindings.findChildViewById(rootView, id);
      if (slotButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type fails this cast.
      return new SlotButtonBinding((FrameLayout) rootView, slotButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
