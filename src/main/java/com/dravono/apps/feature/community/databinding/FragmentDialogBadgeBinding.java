/*
 * Holds the badge dialog's views: a badge image and title, name and organization texts. inflate
 * builds the layout and hands it to bind, which looks the four views up in order and throws at the
 * first one missing, naming its id.
 */
package com.dravono.apps.feature.community.databinding;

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

import com.dravono.apps.feature.community.R;

public final class FragmentDialogBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView organization;

  /**
   * Only bind calls this, after every view is found, so no field is null.
   */
  private FragmentDialogBadgeBinding(@NonNull LinearLayout rootView, @NonNull ImageView badge,
      @NonNull TextView title, @NonNull TextView name, @NonNull TextView organization) {
    this.rootView = rootView;
    this.badge = badge;
    this.title = title;
    this.name = name;
    this.organization = organization;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so the root keeps parent's layout params; with attachToParent
    // it is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_dialog_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBadgeBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out here with id set to that view, skipping the return.
    missingId: {
      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.organization;
      TextView organization = ViewBindings.findChildViewById(rootView, id);
      if (organization == null) {
        break missingId;
      }

      // A root other than a LinearLayout makes this cast throw.
      return new FragmentDialogBadgeBinding((LinearLayout) rootView, badge, title, name, organization);
    }
    // Example: a layout without organization ends here with id R.id.organization, which the
    // message names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
