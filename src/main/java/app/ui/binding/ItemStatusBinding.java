/*
 * Holds typed references to the views of layout item_status: a LinearLayout root with a user info
 * view, an icon image and an included separator. inflate builds the view tree and hands it to
 * bind. bind looks up each required child by id, wraps the included separator in its own
 * SeparatorBinding, and throws naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.android.gulfood.R;
import com.dravono.apps.core.ui.widget.user.SmallUserInfoView;

public final class ItemStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmallUserInfoView userData;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final SeparatorBinding separatorIncluded;

  private ItemStatusBinding(@NonNull LinearLayout rootView, @NonNull SmallUserInfoView userData, @NonNull ImageView iconImage, @NonNull SeparatorBinding separatorIncluded) {
    this.rootView = rootView;
    this.userData = userData;
    this.iconImage = iconImage;
    this.separatorIncluded = separatorIncluded;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params; attaching is done
    // separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatusBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that after a break it still names the view that was missing.
    int id;
    missingId: {
      id = R.id.userData;
      SmallUserInfoView userData = ViewBindings.findChildViewById(rootView, id);
      if (userData == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.separatorIncluded;
      View separatorIncludedView = ViewBindings.findChildViewById(rootView, id);
      if (separatorIncludedView == null) {
        break missingId;
      }
      SeparatorBinding separatorIncluded = SeparatorBinding.bind(separatorIncludedView);

      // The cast throws ClassCastException if the root is not a LinearLayout; it runs only after
      // every child was found.
      return new ItemStatusBinding((LinearLayout) rootView, userData, iconImage, separatorIncluded);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
