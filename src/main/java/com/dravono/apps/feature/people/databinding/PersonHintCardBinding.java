/*
 * Binds the person hint card layout (person_hint_card) to typed fields. inflate creates the view
 * tree, and bind finds the five child views by id. A layout lacking any of those ids fails at bind
 * time with the missing id's name, rather than later when a field is used.
 */
package com.dravono.apps.feature.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.android.gulfood.R;

public final class PersonHintCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View colorBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final Button addNoteButton;

  private PersonHintCardBinding(@NonNull LinearLayout rootView, @NonNull View colorBar, @NonNull TextView title, @NonNull TextView subtitle, @NonNull RatingBar rating, @NonNull Button addNoteButton) {
    this.rootView = rootView;
    this.colorBar = colorBar;
    this.title = title;
    this.subtitle = subtitle;
    this.rating = rating;
    this.addNoteButton = addNoteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonHintCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; when attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.person_hint_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonHintCardBinding bind(@NonNull View rootView) {
    // The id being looked up is kept outside the block, so a failed lookup can be reported after
    // the break.
    int id;
    missingId: {
      id = R.id.colorBar;
      View colorBar = ViewBindings.findChildViewById(rootView, id);
      if (colorBar == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.rating;
      // The view found under R.id.rating is treated as a RatingBar; a view of another type under
      // that id would fail here.
      RatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }
      id = R.id.addNoteButton;
      Button addNoteButton = ViewBindings.findChildViewById(rootView, id);
      if (addNoteButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PersonHintCardBinding((LinearLayout) rootView, colorBar, title, subtitle, rating, addNoteButton);
    }
    // Only reached when a lookup returned null; the resource name of that id becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
