/*
 * Binding for a spark item row: a ConstraintLayout holding name, subtitle, detail and count texts,
 * an image and a SparkButton. inflate loads the spark item layout and calls bind. bind looks up
 * the six children in order and either returns a binding holding all of them or throws, naming the
 * first one missing.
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

import com.dravono.apps.core.ui.utils.SparkButton;

import app.common2.Ids;
import app.common2.LayoutIds;

public final class SparkItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView countText;

  public final TextView detailText;

  public final ImageView imageView;

  public final TextView nameText;

  public final SparkButton sparkButton;

  public final TextView subtitleText;

  /**
   * Parameters follow the lookup order in bind, not the field order. Four of them share the
   * TextView type, so swapping two at the call in bind would still compile but bind the wrong
   * views.
   */
  private SparkItemBinding(ConstraintLayout rootView, TextView nameText, SparkButton sparkButton,
      TextView subtitleText, ImageView imageView, TextView detailText, TextView countText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.sparkButton = sparkButton;
    this.subtitleText = subtitleText;
    this.imageView = imageView;
    this.detailText = detailText;
    this.countText = countText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SparkItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the inflater only borrows parent's layout params. The addView
    // below attaches the row and then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.sparkItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SparkItemBinding bind(View rootView) {
    int id;
    // If the name is found but the button is missing, the break leaves id at Ids.sparkButton and
    // the message names that view.
    missingId: {
      id = Ids.sparkName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = Ids.sparkButton;
      SparkButton sparkButton = ViewBindings.findChildViewById(rootView, id);
      if (sparkButton == null) {
        break missingId;
      }

      id = Ids.sparkSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Ids.sparkImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = Ids.sparkDetail;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = Ids.sparkCount;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      return new SparkItemBinding((ConstraintLayout) rootView, nameText, sparkButton, subtitleText,
          imageView, detailText, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
