/*
 * Wraps the root of the event_info_description layout, an ExpandableTextLayout, for typed access;
 * inflate creates the view and hands it to bind, which only casts it.
 */
package featurebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.gulfood.R;
import com.dravono.apps.core.ui.widget.ExpandableTextLayout;

public final class DescriptionBinding implements ViewBinding {
  @NonNull
  private final ExpandableTextLayout rootView;

  private DescriptionBinding(@NonNull ExpandableTextLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ExpandableTextLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so the call returns the layout's own root rather than parent; addView
    // then attaches it, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.event_info_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DescriptionBinding bind(@NonNull View rootView) {
    // A root of another type throws ClassCastException.
    return new DescriptionBinding((ExpandableTextLayout) rootView);
  }
}
