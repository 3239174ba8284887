/*
 * Binds the item_meeting_exhibitor layout. inflate creates the ConstraintLayout tree, and bind
 * looks up its delete button, exhibitor info view and status icon, building an instance only when
 * all three exist.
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
import com.dravono.apps.core.ui.widget.exhibitor.SmallExhibitorInfoView;

import com.dravono.apps.android.gulfood.R;

public final class ItemMeetingExhibitorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final SmallExhibitorInfoView infoView;

  @NonNull
  public final ImageView statusIcon;

  private ItemMeetingExhibitorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton deleteButton, @NonNull SmallExhibitorInfoView infoView, @NonNull ImageView statusIcon) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.infoView = infoView;
    this.statusIcon = statusIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingExhibitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so that parent only supplies layout params. parent must be non-null when
    // attachToParent is true, since it is then used to add the view.
    View root = inflater.inflate(R.layout.item_meeting_exhibitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingExhibitorBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in declaration order, deleteButton first, so when several views are missing the
    // error names the earliest one in this sequence.
    missingId: {
      id = R.id.deleteButton;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.infoView;
      SmallExhibitorInfoView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root is applied only after all three children have been
      // found.
      return new ItemMeetingExhibitorBinding((ConstraintLayout) rootView, deleteButton, infoView, statusIcon);
    }
    // On failure, id still holds the id whose lookup returned null, and its resource name is put
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
