/*
 * Wraps the event_sponsor_logo layout, whose root is itself the ImageView; bind only casts and
 * looks nothing up.
 */
package featurebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.gulfood.R;

public final class SponsorLogoBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private SponsorLogoBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SponsorLogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach false makes inflate return this layout's root, which addView then puts into parent
    // when asked.
    View root = inflater.inflate(R.layout.event_sponsor_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SponsorLogoBinding bind(@NonNull View rootView) {
    // A root of another type throws ClassCastException here.
    return new SponsorLogoBinding((ImageView) rootView);
  }
}
