/*
 * Binds the meeting feedback card layout to typed fields. inflate builds the view tree from
 * person_meeting_feedback_card and passes its root to bind. bind looks up each child view by id
 * and builds the object only when all six are found. Callers then reach the card's views through
 * the public fields and its LinearLayout root through getRoot.
 */
package com.dravono.apps.feature.people.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.android.gulfood.R;

public final class MeetingFeedbackCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View colorBar;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button goodButton;

  @NonNull
  public final Button badButton;

  @NonNull
  public final TextView notHeldButton;

  private MeetingFeedbackCardBinding(@NonNull LinearLayout rootView, @NonNull View colorBar, @NonNull ImageView closeButton, @NonNull TextView title, @NonNull Button goodButton, @NonNull Button badButton, @NonNull TextView notHeldButton) {
    this.rootView = rootView;
    this.colorBar = colorBar;
    this.closeButton = closeButton;
    this.title = title;
    this.goodButton = goodButton;
    this.badButton = badButton;
    this.notHeldButton = notHeldButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingFeedbackCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so layout params still come from
    // parent while attaching stays with this method. When attachToParent is true, parent must be
    // non-null despite its Nullable mark, or addView throws.
    View root = inflater.inflate(R.layout.person_meeting_feedback_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingFeedbackCardBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a failed lookup can leave the labelled block and
    // the code after it can name exactly that view.
    int id;
    missingId: {
      id = R.id.colorBar;
      View colorBar = ViewBindings.findChildViewById(rootView, id);
      if (colorBar == null) {
        break missingId;
      }
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.goodButton;
      Button goodButton = ViewBindings.findChildViewById(rootView, id);
      if (goodButton == null) {
        break missingId;
      }
      id = R.id.badButton;
      Button badButton = ViewBindings.findChildViewById(rootView, id);
      if (badButton == null) {
        break missingId;
      }
      id = R.id.notHeldButton;
      TextView notHeldButton = ViewBindings.findChildViewById(rootView, id);
      if (notHeldButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; binding any other view type throws
      // ClassCastException here.
      return new MeetingFeedbackCardBinding((LinearLayout) rootView, colorBar, closeButton, title, goodButton, badButton, notHeldButton);
    }
    // Reached only through a break. getResourceName turns the failed id into its full
    // "package:id/name" form, so the exception names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
