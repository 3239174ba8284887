/*
 * Binding for the image-and-title item layout: inflate creates the view tree and bind resolves the
 * image and title children, exposing them together with the root. The root also serves as the
 * container field, so container and getRoot return the same ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common2.Ids;
import app.common2.LayoutIds;

public final class ImageTextItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView imageView;

  public final ConstraintLayout container;

  public final TextView titleText;

  private ImageTextItemBinding(ConstraintLayout rootView, ImageView imageView,
      ConstraintLayout container, TextView titleText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.container = container;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImageTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still takes layout params from parent. The view is added
    // by hand only when asked, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.imageTextItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageTextItemBinding bind(View rootView) {
    int id;
    // Each lookup stores its id first. When a lookup fails, the break leaves id naming that view,
    // and the code after the block throws with its resource name. For example, a missing title
    // leaves id equal to Ids.title.
    missingId: {
      id = Ids.itemImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      id = Ids.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ImageTextItemBinding((ConstraintLayout) rootView, imageView, container, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
