/*
 * Binds the fragment_session_rate layout, whose root must be a LinearLayout, to its title, rating
 * bar and feedback field. inflate builds the tree and hands its root to bind. bind checks the
 * three children in order and constructs the binding only once all of them exist.
 */
package com.dravono.feature.sessions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.feature.sessions.R;

public final class FragmentSessionRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final EditText feedbackText;

  private FragmentSessionRateBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull RatingBar ratingBar, @NonNull EditText feedbackText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.ratingBar = ratingBar;
    this.feedbackText = feedbackText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so bind always gets this layout's root; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_session_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionRateBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and id holds the one being tried, so the first absent view
    // ends the block. Example: with no ratingBar, id is R.id.ratingBar at the break, feedbackText
    // is never searched, and the message ends with that id's resource name.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.feedbackText;
      EditText feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      return new FragmentSessionRateBinding((LinearLayout) rootView, titleText, ratingBar, feedbackText);
    }
    // getResourceName gives the full package:id/name form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
