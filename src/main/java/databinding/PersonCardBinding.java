/*
 * Wraps the section_user_general layout, a LinearLayout with one CircleImageView, six TextViews,
 * three ImageViews and four Buttons, in typed public fields. inflate creates the tree and passes
 * it to bind. bind resolves all fourteen children by id in declaration order and builds the
 * binding only when every one is found. Callers then read the final fields directly; each instance
 * holds its own references and shares no state with others.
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
import com.dravono.apps.android.gulfood.R;
import de.hdodenhof.circleimageview.CircleImageView;

public final class PersonCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * CircleImageView is an ImageView subclass from a widely used library that draws its image
   * clipped to a circle.
   */
  @NonNull
  public final CircleImageView image;

  @NonNull
  public final TextView placeholderText;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView jobPrimary;

  @NonNull
  public final TextView personType;

  @NonNull
  public final TextView company;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Button editButton;

  @NonNull
  public final Button connectButton;

  @NonNull
  public final Button bookMeetingButton;

  @NonNull
  public final Button messageButton;

  /**
   * Declared as ImageView rather than Button, so the layout element with this id must be an
   * ImageView or subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView videoCallButton;

  @NonNull
  public final ImageView smallButton;

  private PersonCardBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView image, @NonNull TextView placeholderText, @NonNull TextView name, @NonNull TextView jobPrimary, @NonNull TextView personType, @NonNull TextView company, @NonNull ImageView statusIcon, @NonNull TextView statusText, @NonNull Button editButton, @NonNull Button connectButton, @NonNull Button bookMeetingButton, @NonNull Button messageButton, @NonNull ImageView videoCallButton, @NonNull ImageView smallButton) {
    this.rootView = rootView;
    this.image = image;
    this.placeholderText = placeholderText;
    this.name = name;
    this.jobPrimary = jobPrimary;
    this.personType = personType;
    this.company = company;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.editButton = editButton;
    this.connectButton = connectButton;
    this.bookMeetingButton = bookMeetingButton;
    this.messageButton = messageButton;
    this.videoCallButton = videoCallButton;
    this.smallButton = smallButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that the returned view is the layout's LinearLayout,
    // which bind needs; parent is still passed so the root gets layout params generated by that
    // container.
    View root = inflater.inflate(R.layout.section_user_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first and breaks out on null; the checks run top to bottom, so
    // with image and name both absent only image is reported.
    missingId: {
      id = R.id.image;
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.placeholderText;
      TextView placeholderText = ViewBindings.findChildViewById(rootView, id);
      if (placeholderText == null) {
        break missingId;
      }
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.jobPrimary;
      TextView jobPrimary = ViewBindings.findChildViewById(rootView, id);
      if (jobPrimary == null) {
        break missingId;
      }
      id = R.id.personType;
      TextView personType = ViewBindings.findChildViewById(rootView, id);
      if (personType == null) {
        break missingId;
      }
      id = R.id.company;
      TextView company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }
      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }
      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      id = R.id.editButton;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }
      id = R.id.connectButton;
      Button connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }
      id = R.id.bookMeetingButton;
      Button bookMeetingButton = ViewBindings.findChildViewById(rootView, id);
      if (bookMeetingButton == null) {
        break missingId;
      }
      id = R.id.messageButton;
      Button messageButton = ViewBindings.findChildViewById(rootView, id);
      if (messageButton == null) {
        break missingId;
      }
      id = R.id.videoCallButton;
      ImageView videoCallButton = ViewBindings.findChildViewById(rootView, id);
      if (videoCallButton == null) {
        break missingId;
      }
      id = R.id.smallButton;
      ImageView smallButton = ViewBindings.findChildViewById(rootView, id);
      if (smallButton == null) {
        break missingId;
      }

      // All fourteen references are fixed here in final fields; later changes to the tree are not
      // reflected in them.
      return new PersonCardBinding((LinearLayout) rootView, image, placeholderText, name, jobPrimary, personType, company, statusIcon, statusText, editButton, connectButton, bookMeetingButton, messageButton, videoCallButton, smallButton);
    }
    // Reached only through a break; the NullPointerException carries the resource name, so a
    // layout mismatch can be traced to the exact child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
