/*
 * Binds the meeting notification row so each of its views is reachable as a final field. inflate
 * builds it from R.layout.item_notif_activity_meeting and passes the root to bind, which looks up
 * fifteen child ids in a fixed order. Two of them are included layouts: the header is wrapped at
 * once by NotificationHeaderBinding.bind and the separator by SeparatorBinding.bind, so their
 * children are resolved during the same call. The private constructor receives every found view.
 * The first id that cannot be found stops binding with a NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravono.apps.android.gulfood.R;
import com.dravono.apps.core.ui.widget.ButtonUnderlined;
import com.dravono.apps.core.ui.widget.exhibitor.SmallExhibitorInfoView;
import com.dravono.apps.core.ui.widget.user.SmallUserInfoView;

import app.ui.binding.SeparatorBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding object for the item_notif_activity_meeting.xml file.
 *
 * This class binds the layout views to Java objects that can be used in the code.
 */
public final class MeetingNotifBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Binding of the included header rather than a raw view; its agoText, details and title are
   * reached through this object.
   */
  @NonNull
  public final NotificationHeaderBinding activityHeader;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView exhibitor;

  @NonNull
  public final ImageView exhibitorIcon;

  @NonNull
  public final SmallExhibitorInfoView exhibitorInfo;

  @NonNull
  public final TextView location;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final Button meetingCallButton;

  @NonNull
  public final ImageButton moreButtonExhibitor;

  @NonNull
  public final ImageButton moreButtonUser;

  @NonNull
  public final Button replyButton;

  @NonNull
  public final ButtonUnderlined seeMoreButton;

  /**
   * Binding of the included separator layout, found under R.id.separatorIncluded.
   */
  @NonNull
  public final SeparatorBinding separator;

  @NonNull
  public final SmallUserInfoView userInfo;

  private MeetingNotifBinding(@NonNull ConstraintLayout root,
      @NonNull NotificationHeaderBinding activityHeader, @NonNull TextView date,
      @NonNull ImageView dateIcon, @NonNull TextView exhibitor,
      @NonNull ImageView exhibitorIcon, @NonNull SmallExhibitorInfoView exhibitorInfo,
      @NonNull TextView location, @NonNull ImageView locationIcon,
      @NonNull Button meetingCallButton, @NonNull ImageButton moreButtonExhibitor,
      @NonNull ImageButton moreButtonUser, @NonNull Button replyButton,
      @NonNull ButtonUnderlined seeMoreButton, @NonNull SeparatorBinding separator,
      @NonNull SmallUserInfoView userInfo) {
    this.root = root;
    this.activityHeader = activityHeader;
    this.date = date;
    this.exhibitor = exhibitor;
    this.exhibitorIcon = exhibitorIcon;
    this.exhibitorInfo = exhibitorInfo;
    this.location = location;
    this.locationIcon = locationIcon;
    this.meetingCallButton = meetingCallButton;
    this.moreButtonExhibitor = moreButtonExhibitor;
    this.moreButtonUser = moreButtonUser;
    this.replyButton = replyButton;
    this.seeMoreButton = seeMoreButton;
    this.separator = separator;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MeetingNotifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching happens separately below, and
    // attachToParent set to true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_notif_activity_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingNotifBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one ends the block
    // and its id is reported.
    int id;
    missingId: {
      // The header is found under R.id.activityHeaderIncluded, an id that differs from the field
      // name activityHeader.
      id = R.id.activityHeaderIncluded;
      View activityHeader = ViewBindings.findChildViewById(rootView, id);
      if (activityHeader == null) {
        break missingId;
      }
      // Binds the header's agoText, details and title right away and casts the included view to
      // ConstraintLayout; if one of those children is missing, NotificationHeaderBinding.bind
      // throws with that child's id and none of the lookups below run.
      NotificationHeaderBinding binding_activityHeader = NotificationHeaderBinding.bind(activityHeader);

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateIcon;
      ImageView dateIcon = ViewBindings.findChildViewById(rootView, id);
      if (dateIcon == null) {
        break missingId;
      }

      id = R.id.exhibitor;
      TextView exhibitor = ViewBindings.findChildViewById(rootView, id);
      if (exhibitor == null) {
        break missingId;
      }

      id = R.id.exhibitorIcon;
      ImageView exhibitorIcon = ViewBindings.findChildViewById(rootView, id);
      if (exhibitorIcon == null) {
        break missingId;
      }

      id = R.id.exhibitorInfo;
      SmallExhibitorInfoView exhibitorInfo = ViewBindings.findChildViewById(rootView, id);
      if (exhibitorInfo == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.locationIcon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.meetingCallButton;
      Button meetingCallButton = ViewBindings.findChildViewById(rootView, id);
      if (meetingCallButton == null) {
        break missingId;
      }

      id = R.id.moreButtonExhibitor;
      ImageButton moreButtonExhibitor = ViewBindings.findChildViewById(rootView, id);
      if (moreButtonExhibitor == null) {
        break missingId;
      }

      id = R.id.moreButtonUser;
      ImageButton moreButtonUser = ViewBindings.findChildViewById(rootView, id);
      if (moreButtonUser == null) {
        break missingId;
      }

      id = R.id.replyButton;
      Button replyButton = ViewBindings.findChildViewById(rootView, id);
      if (replyButton == null) {
        break missingId;
      }

      id = R.id.seeMoreButton;
      // The declared type decides what the generic lookup returns, so a view of another class
      // under this id fails with ClassCastException rather than reaching the null check.
      ButtonUnderlined seeMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreButton == null) {
        break missingId;
      }

      id = R.id.separatorIncluded;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }
      // The separator is wrapped in its own binding before the remaining lookup continues.
      SeparatorBinding binding_separator = SeparatorBinding.bind(separator);

      id = R.id.userInfo;
      SmallUserInfoView userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's top view is not a ConstraintLayout; the
      // two binding objects go where the constructor expects the header and separator.
      return new MeetingNotifBinding((ConstraintLayout) rootView, binding_activityHeader, date,
          dateIcon, exhibitor, exhibitorIcon, exhibitorInfo, location, locationIcon,
          meetingCallButton, moreButtonExhibitor, moreButtonUser, replyButton, seeMoreButton,
          binding_separator, userInfo);
    }
    // Example: if every view through exhibitorInfo is found but location is missing, id is
    // R.id.location here, and getResourceName turns it into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
