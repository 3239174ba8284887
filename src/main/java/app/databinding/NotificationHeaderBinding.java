package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravono.apps.android.gulfood.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for a notification header layout.
 *
 * This class binds the layout views to Java objects that can be used in the code.
 */
public final class NotificationHeaderBinding implements ViewBinding {
  /**
   * There is no inflate method. This binding is applied to an already-inflated view, including the
   * header inside MeetingNotifBinding. Its root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView agoText;

  @NonNull
  public final TextView details;

  @NonNull
  public final TextView title;

  private NotificationHeaderBinding(@NonNull ConstraintLayout root, @NonNull TextView agoText,
      @NonNull TextView details, @NonNull TextView title) {
    this.root = root;
    this.agoText = agoText;
    this.details = details;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }


  /**
   * When called on an include, rootView is the included root, so lookups stay within the header's
   * own subtree.
   */
  @NonNull
  public static NotificationHeaderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one ends the block
    // and its id is reported.
    int id;
    missingId: {
      id = R.id.agoText;
      TextView agoText = ViewBindings.findChildViewById(rootView, id);
      if (agoText == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NotificationHeaderBinding((ConstraintLayout) rootView, agoText, details, title);
    }
    // The message names the last id tried, for example one ending in id/details when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
