/*
 * Gives typed access to a LinearLayout with status, title and message TextViews, a message icon,
 * accept and decline Buttons and a DravonoLoader. The class has only bind, so the caller inflates
 * the matching layout itself and passes its root. bind resolves all seven children by id and
 * constructs the binding only when every lookup succeeds.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.core.ui.widget.DravonoLoader;

import com.dravono.apps.android.gulfood.R;

public final class PersonInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final Button declineButton;

  /**
   * Required like every other field: bind throws if no view with the loader id exists under
   * rootView.
   */
  @NonNull
  public final DravonoLoader loader;

  private PersonInviteBinding(@NonNull LinearLayout rootView, @NonNull TextView statusText,
      @NonNull TextView titleText, @NonNull TextView message, @NonNull ImageView messageIcon,
      @NonNull Button acceptButton, @NonNull Button declineButton, @NonNull DravonoLoader loader) {
    this.rootView = rootView;
    this.statusText = statusText;
    this.titleText = titleText;
    this.message = message;
    this.messageIcon = messageIcon;
    this.acceptButton = acceptButton;
    this.declineButton = declineButton;
    this.loader = loader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonInviteBinding bind(@NonNull View rootView) {
    // Holds the current lookup's id so that the failure path can name it; each check breaks out of
    // the labeled block on null.
    int id;
    missingId: {
      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }
      id = R.id.messageIcon;
      ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }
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
      id = R.id.loader;
      DravonoLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // Reached only when all seven lookups return non-null, which is what allows every field to
      // be declared @NonNull.
      return new PersonInviteBinding((LinearLayout) rootView, statusText, titleText, message,
          messageIcon, acceptButton, declineButton, loader);
    }
    // Converts the failing id into its resource name, for example package:id/acceptButton when
    // only the accept button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
