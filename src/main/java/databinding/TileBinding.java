/*
 * Binds the event_tile layout: a LinearLayout root with an icon ImageView and a buttonTitle
 * TextView. Only the three-argument inflate exists. It inflates event_tile and passes the root to
 * bind, which throws naming the first missing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.android.gulfood.R;

public final class TileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView buttonTitle;

  private TileBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView buttonTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.buttonTitle = buttonTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching, so the parent only shapes its layout params. The
    // root is added by hand when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.event_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // buttonTitle is checked only after icon is found, so a layout missing both is reported as
      // missing icon.
      id = R.id.buttonTitle;
      TextView buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      return new TileBinding((LinearLayout) rootView, icon, buttonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
