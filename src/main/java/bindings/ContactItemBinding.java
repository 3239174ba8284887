/*
 * Binds layout item_contact: a ConstraintLayout root holding an icon image, an included separator
 * and a user info view. inflate builds the tree and calls bind. bind looks up the three children
 * in order, wraps the separator's view in the SeparatorBinding from app.ui.binding, and throws
 * naming the first missing id.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.android.gulfood.R;
import com.dravono.apps.core.ui.widget.user.SmallUserInfoView;

import app.ui.binding.SeparatorBinding;

/**
 * A view binding object for the item_contact.xml file: a contact row of the contacts list.
 */
public final class ContactItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final SeparatorBinding separatorIncluded;

  @NonNull
  public final SmallUserInfoView userInfoView;

  private ContactItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull SeparatorBinding separatorIncluded, @NonNull SmallUserInfoView userInfoView) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.separatorIncluded = separatorIncluded;
    this.userInfoView = userInfoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means parent only provides layout params; attachToParent true then adds
    // the root and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.separatorIncluded;
      View separatorIncluded = ViewBindings.findChildViewById(rootView, id);
      if (separatorIncluded == null) {
        break missingId;
      }
      // The separator is wrapped before userInfoView is checked, so it is built even when that
      // later lookup fails.
      SeparatorBinding binding_separatorIncluded = SeparatorBinding.bind(separatorIncluded);

      id = R.id.userInfoView;
      // Looked up last, so if both this view and iconImage are absent, the message names
      // iconImage.
      SmallUserInfoView userInfoView = ViewBindings.findChildViewById(rootView, id);
      if (userInfoView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children were found.
      return new ContactItemBinding((ConstraintLayout) rootView, iconImage, binding_separatorIncluded, userInfoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
