/*
 * Binds the item_meeting_user layout. inflate builds the ConstraintLayout tree and passes its root
 * to bind, which looks up the eye image, more button, status icon and user info view, and
 * constructs the binding only if each is found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.core.ui.widget.user.SmallUserInfoView;

import com.dravono.apps.android.gulfood.R;

public final class ItemMeetingUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView eyeImage;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final SmallUserInfoView userDataView;

  /**
   * Private; instances come only from bind, after each child has been checked for null.
   */
  private ItemMeetingUserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView eyeImage, @NonNull ImageButton moreButton, @NonNull ImageView statusIcon, @NonNull SmallUserInfoView userDataView) {
    this.rootView = rootView;
    this.eyeImage = eyeImage;
    this.moreButton = moreButton;
    this.statusIcon = statusIcon;
    this.userDataView = userDataView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false flag keeps the inflater from attaching the view itself. Attaching is done by
    // addView afterwards, and only when attachToParent is true, so a null parent is accepted only
    // with attachToParent false.
    View root = inflater.inflate(R.layout.item_meeting_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingUserBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block by break skips the return, so control reaches the resource-name
    // lookup only when a view is missing.
    missingId: {
      id = R.id.eyeImage;
      ImageView eyeImage = ViewBindings.findChildViewById(rootView, id);
      if (eyeImage == null) {
        break missingId;
      }

      id = R.id.moreButton;
      ImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.userDataView;
      SmallUserInfoView userDataView = ViewBindings.findChildViewById(rootView, id);
      if (userDataView == null) {
        break missingId;
      }

      return new ItemMeetingUserBinding((ConstraintLayout) rootView, eyeImage, moreButton, statusIcon, userDataView);
    }
    // Example: if moreButton were absent, the eyeImage lookup succeeds and id is then set to
    // R.id.moreButton. The null check breaks out, and that id's resource name goes into the
    // message; statusIcon and userDataView are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
