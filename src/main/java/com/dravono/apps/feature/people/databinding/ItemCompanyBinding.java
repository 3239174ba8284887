/*
 * Binds one company row: a separator include, an icon with a text placeholder, a name and a
 * description, under a LinearLayout root. The separator is found as a plain view and wrapped in
 * its own binding, while the others stay direct references. bind checks each ID in order and
 * throws a NullPointerException naming the first missing one; inflate builds the row and delegates
 * to bind.
 */
package com.dravono.apps.feature.people.databinding;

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
import app.ui.binding.SeparatorBinding;
import com.dravono.apps.android.gulfood.R;

public final class ItemCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included separator, so its inner views are reached through this
   * object.
   */
  @NonNull
  public final SeparatorBinding separator;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView iconPlaceholder;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView description;

  private ItemCompanyBinding(@NonNull LinearLayout rootView, @NonNull SeparatorBinding separator, @NonNull ImageView icon, @NonNull TextView iconPlaceholder, @NonNull TextView name, @NonNull TextView description) {
    this.rootView = rootView;
    this.separator = separator;
    this.icon = icon;
    this.iconPlaceholder = iconPlaceholder;
    this.name = name;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the row LayoutParams from its container
    // without adding it.
    View root = inflater.inflate(R.layout.item_company, parent, false);
    if (attachToParent) {
      // A null parent here throws a NullPointerException, so attaching needs a real container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompanyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.separator;
      // Found as a plain View, since SeparatorBinding resolves the separator's own children.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }
      // The nested bind runs before icon is searched, so a failure inside the separator surfaces
      // from this call with id still on R.id.separator.
      SeparatorBinding binding_separator = SeparatorBinding.bind(separator);

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconPlaceholder;
      TextView iconPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (iconPlaceholder == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Runs only once all five views are found; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ItemCompanyBinding((LinearLayout) rootView, binding_separator, icon, iconPlaceholder, name, description);
    }
    // Turns the failing ID into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
