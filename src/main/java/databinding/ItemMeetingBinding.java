/*
 * Holds direct references to the views of the item_meeting layout so callers can reach them
 * without repeated lookups. inflate builds the view tree and hands its root to bind, which finds
 * each required child by id in a fixed order and wraps the two included sub-layouts in their own
 * binding classes. Only then does it construct the instance, so a built instance has all seventeen
 * child fields set. If any lookup fails, no instance is created and a NullPointerException names
 * the missing id.
 */
package databinding;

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
import com.dravono.apps.core.ui.widget.TimeProgressView;
import com.dravono.apps.core.ui.widget.TimerCountDown;

import com.dravono.apps.android.gulfood.R;

public final class ItemMeetingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout counterContainer;

  @NonNull
  public final TimerCountDown countDownView;

  @NonNull
  public final Button createCallButton;

  /**
   * This holds a binding for an included layout rather than a single view. It is built by calling
   * ProgressIncludedBinding.bind on the view found under this id.
   */
  @NonNull
  public final ProgressIncludedBinding includedProgress;

  @NonNull
  public final Button joinCallButton;

  @NonNull
  public final TextView meetingCancelledText;

  /**
   * Nested binding over the included acceptance container, giving access to that layout's accept
   * and decline buttons and its own progress include.
   */
  @NonNull
  public final MeetingStatusAcceptanceContainerBinding meetingStatusAcceptanceContainerIncluded;

  @NonNull
  public final ImageView meetingStatusAnchorImage;

  @NonNull
  public final LinearLayout meetingStatusChangeContainer;

  @NonNull
  public final LinearLayout meetingStatusInlineChangeContainer;

  @NonNull
  public final TextView meetingStatusText;

  @NonNull
  public final TextView meetingTimeText;

  @NonNull
  public final TextView physicalPlaceText;

  @NonNull
  public final TimeProgressView timeProgressView;

  @NonNull
  public final TextView virtualMeetingFinishedText;

  @NonNull
  public final TextView virtualMeetingNotStartedText;

  @NonNull
  public final TextView virtualPlaceText;

  /**
   * Private so that bind is the only way to build an instance, which means each argument has
   * already passed its null check.
   */
  private ItemMeetingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout counterContainer, @NonNull TimerCountDown countDownView, @NonNull Button createCallButton, @NonNull ProgressIncludedBinding includedProgress, @NonNull Button joinCallButton, @NonNull TextView meetingCancelledText, @NonNull MeetingStatusAcceptanceContainerBinding meetingStatusAcceptanceContainerIncluded, @NonNull ImageView meetingStatusAnchorImage, @NonNull LinearLayout meetingStatusChangeContainer, @NonNull LinearLayout meetingStatusInlineChangeContainer, @NonNull TextView meetingStatusText, @NonNull TextView meetingTimeText, @NonNull TextView physicalPlaceText, @NonNull TimeProgressView timeProgressView, @NonNull TextView virtualMeetingFinishedText, @NonNull TextView virtualMeetingNotStartedText, @NonNull TextView virtualPlaceText) {
    this.rootView = rootView;
    this.counterContainer = counterContainer;
    this.countDownView = countDownView;
    this.createCallButton = createCallButton;
    this.includedProgress = includedProgress;
    this.joinCallButton = joinCallButton;
    this.meetingCancelledText = meetingCancelledText;
    this.meetingStatusAcceptanceContainerIncluded = meetingStatusAcceptanceContainerIncluded;
    this.meetingStatusAnchorImage = meetingStatusAnchorImage;
    this.meetingStatusChangeContainer = meetingStatusChangeContainer;
    this.meetingStatusInlineChangeContainer = meetingStatusInlineChangeContainer;
    this.meetingStatusText = meetingStatusText;
    this.meetingTimeText = meetingTimeText;
    this.physicalPlaceText = physicalPlaceText;
    this.timeProgressView = timeProgressView;
    this.virtualMeetingFinishedText = virtualMeetingFinishedText;
    this.virtualMeetingNotStartedText = virtualMeetingNotStartedText;
    this.virtualPlaceText = virtualPlaceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets the inflater use parent only to generate layout params. The view is added
    // afterwards only when attachToParent is set, so parent may be null only when attachToParent
    // is false.
    View root = inflater.inflate(R.layout.item_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break out of the labelled block, it still holds the
    // id of the first view that could not be found.
    int id;
    // Any failed lookup breaks out of this block, skipping the constructor call and falling
    // through to the error path; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.counterContainer;
      // findChildViewById searches below rootView and returns null when no view has this id. The
      // assignment casts to the declared type, so a view of another class under this id throws
      // ClassCastException rather than being reported as missing.
      LinearLayout counterContainer = ViewBindings.findChildViewById(rootView, id);
      if (counterContainer == null) {
        break missingId;
      }

      id = R.id.countDownView;
      TimerCountDown countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.createCallButton;
      Button createCallButton = ViewBindings.findChildViewById(rootView, id);
      if (createCallButton == null) {
        break missingId;
      }

      id = R.id.includedProgress;
      View includedProgress = ViewBindings.findChildViewById(rootView, id);
      if (includedProgress == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind receives a non-null view. Any exception
      // it throws leaves this method before the remaining children are looked up.
      ProgressIncludedBinding binding_includedProgress = ProgressIncludedBinding.bind(includedProgress);

      id = R.id.joinCallButton;
      Button joinCallButton = ViewBindings.findChildViewById(rootView, id);
      if (joinCallButton == null) {
        break missingId;
      }

      id = R.id.meetingCancelledText;
      TextView meetingCancelledText = ViewBindings.findChildViewById(rootView, id);
      if (meetingCancelledText == null) {
        break missingId;
      }

      id = R.id.meetingStatusAcceptanceContainerIncluded;
      View meetingStatusAcceptanceContainerIncluded = ViewBindings.findChildViewById(rootView, id);
      if (meetingStatusAcceptanceContainerIncluded == null) {
        break missingId;
      }
      // Same pattern as the progress include: the found view becomes the root of a
      // MeetingStatusAcceptanceContainerBinding, whose bind checks its own children in turn.
      MeetingStatusAcceptanceContainerBinding binding_meetingStatusAcceptanceContainerIncluded = MeetingStatusAcceptanceContainerBinding.bind(meetingStatusAcceptanceContainerIncluded);

      id = R.id.meetingStatusAnchorImage;
      ImageView meetingStatusAnchorImage = ViewBindings.findChildViewById(rootView, id);
      if (meetingStatusAnchorImage == null) {
        break missingId;
      }

      id = R.id.meetingStatusChangeContainer;
      LinearLayout meetingStatusChangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (meetingStatusChangeContainer == null) {
        break missingId;
      }

      id = R.id.meetingStatusInlineChangeContainer;
      LinearLayout meetingStatusInlineChangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (meetingStatusInlineChangeContainer == null) {
        break missingId;
      }

      id = R.id.meetingStatusText;
      TextView meetingStatusText = ViewBindings.findChildViewById(rootView, id);
      if (meetingStatusText == null) {
        break missingId;
      }

      id = R.id.meetingTimeText;
      TextView meetingTimeText = ViewBindings.findChildViewById(rootView, id);
      if (meetingTimeText == null) {
        break missingId;
      }

      id = R.id.physicalPlaceText;
      TextView physicalPlaceText = ViewBindings.findChildViewById(rootView, id);
      if (physicalPlaceText == null) {
        break missingId;
      }

      id = R.id.timeProgressView;
      TimeProgressView timeProgressView = ViewBindings.findChildViewById(rootView, id);
      if (timeProgressView == null) {
        break missingId;
      }

      id = R.id.virtualMeetingFinishedText;
      TextView virtualMeetingFinishedText = ViewBindings.findChildViewById(rootView, id);
      if (virtualMeetingFinishedText == null) {
        break missingId;
      }

      id = R.id.virtualMeetingNotStartedText;
      TextView virtualMeetingNotStartedText = ViewBindings.findChildViewById(rootView, id);
      if (virtualMeetingNotStartedText == null) {
        break missingId;
      }

      id = R.id.virtualPlaceText;
      TextView virtualPlaceText = ViewBindings.findChildViewById(rootView, id);
      if (virtualPlaceText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child check has passed.
      return new ItemMeetingBinding((LinearLayout) rootView, counterContainer, countDownView, createCallButton, binding_includedProgress, joinCallButton, meetingCancelledText, binding_meetingStatusAcceptanceContainerIncluded, meetingStatusAnchorImage, meetingStatusChangeContainer, meetingStatusInlineChangeContainer, meetingStatusText, meetingTimeText, physicalPlaceText, timeProgressView, virtualMeetingFinishedText, virtualMeetingNotStartedText, virtualPlaceText);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, if meetingTimeText were absent, id would hold R.id.meetingTimeText and the message
    // would end with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
