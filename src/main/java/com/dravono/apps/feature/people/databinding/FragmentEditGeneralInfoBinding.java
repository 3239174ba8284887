/*
 * Gives typed access to the general-information form under a ScrollView root. The form has a photo
 * area (image, placeholder text, add button), two name inputs typed as ValidableEditText, email
 * and company fields, and page buttons. bind finds the nine children in order and builds the
 * holder only if none is missing; otherwise it throws a NullPointerException naming the first
 * missing ID. Both inflate overloads end in bind, so either path runs the same checks.
 */
package com.dravono.apps.feature.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import com.dravono.apps.core.ui.widget.ValidableEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.android.gulfood.R;

public final class FragmentEditGeneralInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView placeholderText;

  @NonNull
  public final ImageView addImageButton;

  /**
   * Declared with the widget's own class, so callers use its API without casting; a view of
   * another class under this ID makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ValidableEditText firstName;

  @NonNull
  public final ValidableEditText lastName;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText company;

  @NonNull
  public final Button prevPageButton;

  @NonNull
  public final Button nextPageButton;

  private FragmentEditGeneralInfoBinding(@NonNull ScrollView rootView, @NonNull ImageView image, @NonNull TextView placeholderText, @NonNull ImageView addImageButton, @NonNull ValidableEditText firstName, @NonNull ValidableEditText lastName, @NonNull EditText email, @NonNull EditText company, @NonNull Button prevPageButton, @NonNull Button nextPageButton) {
    this.rootView = rootView;
    this.image = image;
    this.placeholderText = placeholderText;
    this.addImageButton = addImageButton;
    this.firstName = firstName;
    this.lastName = lastName;
    this.email = email;
    this.company = company;
    this.prevPageButton = prevPageButton;
    this.nextPageButton = nextPageButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditGeneralInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent and no container-built LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditGeneralInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the parent only supplies LayoutParams; the optional attach happens
    // once, below.
    View root = inflater.inflate(R.layout.fragment_edit_general_info, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditGeneralInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw with id intact. For
    // example, if the three photo views resolve but firstName does not, id holds R.id.firstName
    // and the five later lookups are skipped.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.placeholderText;
      TextView placeholderText = ViewBindings.findChildViewById(rootView, id);
      if (placeholderText == null) {
        break missingId;
      }

      id = R.id.addImageButton;
      ImageView addImageButton = ViewBindings.findChildViewById(rootView, id);
      if (addImageButton == null) {
        break missingId;
      }

      id = R.id.firstName;
      ValidableEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.lastName;
      ValidableEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.company;
      EditText company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.prevPageButton;
      Button prevPageButton = ViewBindings.findChildViewById(rootView, id);
      if (prevPageButton == null) {
        break missingId;
      }

      id = R.id.nextPageButton;
      Button nextPageButton = ViewBindings.findChildViewById(rootView, id);
      if (nextPageButton == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed; the cast requires the layout root to be a
      // ScrollView.
      return new FragmentEditGeneralInfoBinding((ScrollView) rootView, image, placeholderText, addImageButton, firstName, lastName, email, company, prevPageButton, nextPageButton);
    }
    // Reports the resource name for the ID the failed lookup left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
