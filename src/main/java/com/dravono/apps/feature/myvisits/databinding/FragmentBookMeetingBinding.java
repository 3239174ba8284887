/*
 * Holds typed references to the fragment_book_meeting layout: a LinearLayout root with the meeting
 * time and place texts, a change button beside each, and an editable description. inflate creates
 * the layout and passes the root to bind. bind looks up the five views by id in order and returns
 * the holder only when all exist; otherwise it throws, naming the first missing id.
 */
package com.dravono.apps.feature.myvisits.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.android.gulfood.R;

public final class FragmentBookMeetingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView meetingTime;

  @NonNull
  public final Button changeSlotButton;

  @NonNull
  public final TextView meetingPlace;

  @NonNull
  public final Button changePlaceButton;

  /**
   * An EditText, unlike the time and place fields, which are plain TextViews.
   */
  @NonNull
  public final EditText meetingDescription;

  private FragmentBookMeetingBinding(@NonNull LinearLayout rootView, @NonNull TextView meetingTime, @NonNull Button changeSlotButton, @NonNull TextView meetingPlace, @NonNull Button changePlaceButton, @NonNull EditText meetingDescription) {
    this.rootView = rootView;
    this.meetingTime = meetingTime;
    this.changeSlotButton = changeSlotButton;
    this.meetingPlace = meetingPlace;
    this.changePlaceButton = changePlaceButton;
    this.meetingDescription = meetingDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookMeetingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false, so the inflater returns the layout root. parent, when given, only
    // supplies layout params before the optional manual addView.
    View root = inflater.inflate(R.layout.fragment_book_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookMeetingBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in layout order: time, slot button, place, place button, description. A
    // break keeps the failing id for the message after the block.
    missingId: {
      id = R.id.meetingTime;
      TextView meetingTime = ViewBindings.findChildViewById(rootView, id);
      if (meetingTime == null) {
        break missingId;
      }

      id = R.id.changeSlotButton;
      Button changeSlotButton = ViewBindings.findChildViewById(rootView, id);
      if (changeSlotButton == null) {
        break missingId;
      }

      id = R.id.meetingPlace;
      TextView meetingPlace = ViewBindings.findChildViewById(rootView, id);
      if (meetingPlace == null) {
        break missingId;
      }

      id = R.id.changePlaceButton;
      Button changePlaceButton = ViewBindings.findChildViewById(rootView, id);
      if (changePlaceButton == null) {
        break missingId;
      }

      id = R.id.meetingDescription;
      EditText meetingDescription = ViewBindings.findChildViewById(rootView, id);
      if (meetingDescription == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new FragmentBookMeetingBinding((LinearLayout) rootView, meetingTime, changeSlotButton, meetingPlace, changePlaceButton, meetingDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
