/*
 * Binds an already-inflated banner view, a ConstraintLayout root with an image, a title and an
 * ExpandableTextLayout description, to typed fields. Only bind is offered, so the caller inflates
 * or includes the layout first and passes its root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.widget.ExpandableTextLayout;

import com.dravono.apps.android.gulfood.R;

public final class EventBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final ExpandableTextLayout description;

  private EventBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bannerImage, @NonNull TextView title, @NonNull ExpandableTextLayout description) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.title = title;
    this.description = description;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Children are checked in the order banner image, title, description; when several are
      // absent, the first in that order is the one reported.
      id = R.id.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      ExpandableTextLayout description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout; another root type throws a
      // ClassCastException even when all three children exist.
      return new EventBannerBinding((ConstraintLayout) rootView, bannerImage, title, description);
    }
    // getResourceName returns the id in package:type/entry form, so the message names the resource
    // itself rather than its int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
