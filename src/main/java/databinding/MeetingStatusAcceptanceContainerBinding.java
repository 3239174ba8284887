/*
 * Binds the meeting_status_acceptance_container layout: accept and decline buttons, an included
 * progress layout and the LinearLayout holding the status buttons. bind finds each in turn and
 * wraps the progress view in ProgressIncludedBinding. ItemMeetingBinding calls this bind for its
 * included acceptance container, so a missing child here also makes that outer bind fail.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.android.gulfood.R;

public final class MeetingStatusAcceptanceContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final Button declineButton;

  /**
   * Nested binding, built by ProgressIncludedBinding.bind from the view found under this id.
   */
  @NonNull
  public final ProgressIncludedBinding includedProgress;

  @NonNull
  public final LinearLayout statusButtonsContainer;

  /**
   * Private so that instances come only from bind, with every child already checked.
   */
  private MeetingStatusAcceptanceContainerBinding(@NonNull LinearLayout rootView, @NonNull Button acceptButton, @NonNull Button declineButton, @NonNull ProgressIncludedBinding includedProgress, @NonNull LinearLayout statusButtonsContainer) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.declineButton = declineButton;
    this.includedProgress = includedProgress;
    this.statusButtonsContainer = statusButtonsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingStatusAcceptanceContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout params during inflation; addView runs afterwards and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.meeting_status_acceptance_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingStatusAcceptanceContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.acceptButton;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.declineButton;
      Button declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.includedProgress;
      View includedProgress = ViewBindings.findChildViewById(rootView, id);
      if (includedProgress == null) {
        break missingId;
      }
      // Reached only once the progress view is known to be non-null. If the nested bind throws,
      // statusButtonsContainer is never looked up.
      ProgressIncludedBinding binding_includedProgress = ProgressIncludedBinding.bind(includedProgress);

      id = R.id.statusButtonsContainer;
      LinearLayout statusButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusButtonsContainer == null) {
        break missingId;
      }

      // The LinearLayout cast of the root comes after all child lookups have succeeded.
      return new MeetingStatusAcceptanceContainerBinding((LinearLayout) rootView, acceptButton, declineButton, binding_includedProgress, statusButtonsContainer);
    }
    // Example: with acceptButton present and declineButton absent, id holds R.id.declineButton
    // when the block is left, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
