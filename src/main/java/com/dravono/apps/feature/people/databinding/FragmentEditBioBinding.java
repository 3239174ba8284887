/*
 * Binds the bio editing page under a ScrollView root: the text field, the event context icon and
 * text, the custom fields list and the previous and next page buttons. inflate builds the tree,
 * and bind looks each view up by id in that order, stops at the first one missing and throws
 * NullPointerException with its resource name, so a rename in the layout fails at bind time.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.android.gulfood.R;

public final class FragmentEditBioBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView eventContextIcon;

  @NonNull
  public final TextView eventContextText;

  @NonNull
  public final RecyclerView customFieldsList;

  @NonNull
  public final Button prevPageButton;

  @NonNull
  public final Button nextPageButton;

  private FragmentEditBioBinding(@NonNull ScrollView rootView, @NonNull EditText editText, @NonNull ImageView eventContextIcon, @NonNull TextView eventContextText, @NonNull RecyclerView customFieldsList, @NonNull Button prevPageButton, @NonNull Button nextPageButton) {
    this.rootView = rootView;
    this.editText = editText;
    this.eventContextIcon = eventContextIcon;
    this.eventContextText = eventContextText;
    this.customFieldsList = customFieldsList;
    this.prevPageButton = prevPageButton;
    this.nextPageButton = nextPageButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditBioBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditBioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is carried out by addView below, not by the inflater, so with it true parent
    // must not be null.
    View root = inflater.inflate(R.layout.fragment_edit_bio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditBioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself, so each id here must sit below the ScrollView.
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.eventContextIcon;
      ImageView eventContextIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventContextIcon == null) {
        break missingId;
      }

      id = R.id.eventContextText;
      TextView eventContextText = ViewBindings.findChildViewById(rootView, id);
      if (eventContextText == null) {
        break missingId;
      }

      id = R.id.customFieldsList;
      RecyclerView customFieldsList = ViewBindings.findChildViewById(rootView, id);
      if (customFieldsList == null) {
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

      // Reached only when all six lookups succeed; the root must be a ScrollView or the cast
      // throws ClassCastException.
      return new FragmentEditBioBinding((ScrollView) rootView, editText, eventContextIcon, eventContextText, customFieldsList, prevPageButton, nextPageButton);
    }
    // id still holds the lookup that failed, and getResourceName turns it into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
