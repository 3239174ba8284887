/*
 * Gives typed access to the six views of the small_spark_item layout under its ConstraintLayout
 * root: a logo image, a placeholder text, three further text fields and a SparkButton. Only the
 * three-argument inflate exists, so callers always state the parent and whether to attach. Like
 * bind, inflate fails unless every view is present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.android.gulfood.R;
import com.dravono.apps.core.ui.utils.SparkButton;

public final class SmallSparkItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView iconPlaceholderText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView boothText;

  @NonNull
  public final SparkButton iconButton;

  private SmallSparkItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logoImage, @NonNull TextView iconPlaceholderText, @NonNull TextView nameText, @NonNull TextView typeText, @NonNull TextView boothText, @NonNull SparkButton iconButton) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.iconPlaceholderText = iconPlaceholderText;
    this.nameText = nameText;
    this.typeText = typeText;
    this.boothText = boothText;
    this.iconButton = iconButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallSparkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used for layout params only. With attachToParent false the root is returned
    // unattached but already carries layout params made by that parent.
    View root = inflater.inflate(R.layout.small_spark_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallSparkItemBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. When a lookup returns null, the break skips the remaining
    // lookups and the constructor, leaving id on the missing view for the error message.
    int id;
    missingId: {
      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.iconPlaceholderText;
      TextView iconPlaceholderText = ViewBindings.findChildViewById(rootView, id);
      if (iconPlaceholderText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.typeText;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.boothText;
      TextView boothText = ViewBindings.findChildViewById(rootView, id);
      if (boothText == null) {
        break missingId;
      }

      // iconButton is looked up last. If both it and an earlier view are missing, the error names
      // the earlier one.
      id = R.id.iconButton;
      SparkButton iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, matching getRoot's declared type, so a root of
      // another type throws ClassCastException.
      return new SmallSparkItemBinding((ConstraintLayout) rootView, logoImage, iconPlaceholderText, nameText, typeText, boothText, iconButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
