/*
 * Binds the views of the item_event_large layout to typed fields. inflate builds the view tree and
 * hands its root to bind. bind looks up each required child by id in a fixed order, then either
 * returns a binding holding all six views or throws, naming the first id it could not find. The
 * fields are final, so one binding stays tied to one view tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.android.gulfood.R;

public final class LargeEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView virtualBadge;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final View separator;

  private LargeEventBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image, @NonNull TextView title, @NonNull TextView dateText, @NonNull TextView virtualBadge, @NonNull Button actionButton, @NonNull View separator) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.dateText = dateText;
    this.virtualBadge = virtualBadge;
    this.actionButton = actionButton;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so that the root's layout attributes get LayoutParams of the parent's
    // type, but attachment is left false and done by the explicit addView below.
    View root = inflater.inflate(R.layout.item_event_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeEventBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that failed; with only
    // the title missing, the message ends in the full resource name of R.id.title. Lookups search
    // the views below rootView, not rootView itself.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.virtualBadge;
      TextView virtualBadge = ViewBindings.findChildViewById(rootView, id);
      if (virtualBadge == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root fails with
      // ClassCastException.
      return new LargeEventBinding((ConstraintLayout) rootView, image, title, dateText, virtualBadge, actionButton, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
