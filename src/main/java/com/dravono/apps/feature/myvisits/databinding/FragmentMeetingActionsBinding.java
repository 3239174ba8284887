/*
 * Holds typed references to the fragment_meeting_actions layout: a LinearLayout root with chat,
 * remove-meeting and cancel-meeting entries, each a TextView. inflate creates the layout and
 * passes the root to bind. bind finds the three entries by id in order and throws, naming the
 * first one missing.
 */
package com.dravono.apps.feature.myvisits.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.android.gulfood.R;

public final class FragmentMeetingActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The actions are TextViews rather than Buttons, so clicks are set on them like on any view.
   */
  @NonNull
  public final TextView chatButton;

  @NonNull
  public final TextView removeMeetingButton;

  @NonNull
  public final TextView cancelMeetingButton;

  private FragmentMeetingActionsBinding(@NonNull LinearLayout rootView, @NonNull TextView chatButton, @NonNull TextView removeMeetingButton, @NonNull TextView cancelMeetingButton) {
    this.rootView = rootView;
    this.chatButton = chatButton;
    this.removeMeetingButton = removeMeetingButton;
    this.cancelMeetingButton = cancelMeetingButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeetingActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeetingActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the layout root itself. The manual addView below handles
    // attachToParent.
    View root = inflater.inflate(R.layout.fragment_meeting_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeetingActionsBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed, so the exception names the first missing entry
    // in the order chat, remove, cancel.
    missingId: {
      id = R.id.chatButton;
      TextView chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.removeMeetingButton;
      TextView removeMeetingButton = ViewBindings.findChildViewById(rootView, id);
      if (removeMeetingButton == null) {
        break missingId;
      }

      id = R.id.cancelMeetingButton;
      TextView cancelMeetingButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelMeetingButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new FragmentMeetingActionsBinding((LinearLayout) rootView, chatButton, removeMeetingButton, cancelMeetingButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
