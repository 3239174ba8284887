/*
 * Binds layout small_user_info: a LinearLayout root with a photo image, a photo placeholder text,
 * an online indicator image and name, position and organization texts. The view set and lookup
 * order match those of GridUserInfoBinding; only the inflated layout differs. inflate creates the
 * tree and calls bind, which returns a fully populated binding or throws naming the first missing
 * id.
 */
package binding;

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

public final class SmallUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final TextView photoPlaceholderText;

  @NonNull
  public final ImageView onlineIndicatorImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final TextView organizationText;

  /**
   * Private, so bind is the only way to create a binding and every field comes from a successful
   * lookup.
   */
  private SmallUserInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView photoImage, @NonNull TextView photoPlaceholderText, @NonNull ImageView onlineIndicatorImage, @NonNull TextView nameText, @NonNull TextView positionText, @NonNull TextView organizationText) {
    this.rootView = rootView;
    this.photoImage = photoImage;
    this.photoPlaceholderText = photoPlaceholderText;
    this.onlineIndicatorImage = onlineIndicatorImage;
    this.nameText = nameText;
    this.positionText = positionText;
    this.organizationText = organizationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root stays detached during inflation and parent supplies only layout params; addView
    // below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.small_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere in this block skips the constructor and falls through to the exception
    // after it.
    missingId: {
      id = R.id.photoImage;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.photoPlaceholderText;
      TextView photoPlaceholderText = ViewBindings.findChildViewById(rootView, id);
      if (photoPlaceholderText == null) {
        break missingId;
      }

      id = R.id.onlineIndicatorImage;
      ImageView onlineIndicatorImage = ViewBindings.findChildViewById(rootView, id);
      if (onlineIndicatorImage == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.positionText;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.organizationText;
      TextView organizationText = ViewBindings.findChildViewById(rootView, id);
      if (organizationText == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after all six lookups; a root of another type throws
      // ClassCastException here.
      return new SmallUserInfoBinding((LinearLayout) rootView, photoImage, photoPlaceholderText, onlineIndicatorImage, nameText, positionText, organizationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with photoImage present and photoPlaceholderText missing, id still holds
    // R.id.photoPlaceholderText, and its resource name is appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
