/*
 * Binds the header_menu_included layout, whose root must be a FrameLayout, to its menu text view.
 * It can be inflated alone or bound over an included header, as
 * FragmentParticipantDetailsBinding.bind does. bind builds the binding only when menuButton exists
 * below the root; otherwise it throws NullPointerException with that id's resource name.
 */
package com.example.feature_meetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.feature_meetings.R;

public final class HeaderMenuIncludedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView menuButton;

  private HeaderMenuIncludedBinding(@NonNull FrameLayout rootView, @NonNull TextView menuButton) {
    this.rootView = rootView;
    this.menuButton = menuButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderMenuIncludedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and added afterwards, so bind gets this layout's root; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.header_menu_included, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderMenuIncludedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is kept outside the block so the error after it can name the view that was missing.
      id = R.id.menuButton;
      TextView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      return new HeaderMenuIncludedBinding((FrameLayout) rootView, menuButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
