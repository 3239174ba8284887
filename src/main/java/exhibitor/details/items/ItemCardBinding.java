/*
 * Binds the item_summary_card layout to typed fields: one main image, four additional images, an
 * overlay, two texts and two bookmark controls. inflate builds the view tree from that layout and
 * passes it to bind. bind looks up each child by id in a fixed order and either returns a binding
 * holding every view or throws, naming the first id it could not find. The root is kept privately
 * and returned by getRoot.
 */
package exhibitor.details.items;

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

public final class ItemCardBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final ImageView firstAdditionalImage;

  @NonNull
  public final ImageView secondAdditionalImage;

  @NonNull
  public final ImageView thirdAdditionalImage;

  @NonNull
  public final ImageView fourthAdditionalImage;

  @NonNull
  public final View imagesOverlay;

  /**
   * Filled from the view with id title, not from an id named after the field.
   */
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView categoryNameText;

  @NonNull
  public final ImageView bookmarkButton;

  @NonNull
  public final SparkButton bookmarkSparkButton;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ItemCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mainImage, @NonNull ImageView firstAdditionalImage, @NonNull ImageView secondAdditionalImage, @NonNull ImageView thirdAdditionalImage, @NonNull ImageView fourthAdditionalImage, @NonNull View imagesOverlay, @NonNull TextView subtitleText, @NonNull TextView categoryNameText, @NonNull ImageView bookmarkButton, @NonNull SparkButton bookmarkSparkButton) {
    this.rootView = rootView;
    this.mainImage = mainImage;
    this.firstAdditionalImage = firstAdditionalImage;
    this.secondAdditionalImage = secondAdditionalImage;
    this.thirdAdditionalImage = thirdAdditionalImage;
    this.fourthAdditionalImage = fourthAdditionalImage;
    this.imagesOverlay = imagesOverlay;
    this.subtitleText = subtitleText;
    this.categoryNameText = categoryNameText;
    this.bookmarkButton = bookmarkButton;
    this.bookmarkSparkButton = bookmarkSparkButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container resolves the root's layout parameters and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent's layout parameters are used while
    // the view is added separately below.
    View root = inflater.inflate(R.layout.item_summary_card, parent, false);
    // When true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the missing view.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below; only a full set of
    // views reaches the return.
    missingId: {
      id = R.id.mainImage;
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.firstAdditionalImage;
      ImageView firstAdditionalImage = ViewBindings.findChildViewById(rootView, id);
      if (firstAdditionalImage == null) {
        break missingId;
      }

      id = R.id.secondAdditionalImage;
      ImageView secondAdditionalImage = ViewBindings.findChildViewById(rootView, id);
      if (secondAdditionalImage == null) {
        break missingId;
      }

      id = R.id.thirdAdditionalImage;
      ImageView thirdAdditionalImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdAdditionalImage == null) {
        break missingId;
      }

      id = R.id.fourthAdditionalImage;
      ImageView fourthAdditionalImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthAdditionalImage == null) {
        break missingId;
      }

      id = R.id.imagesOverlay;
      View imagesOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imagesOverlay == null) {
        break missingId;
      }

      id = R.id.title;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.categoryNameText;
      TextView categoryNameText = ViewBindings.findChildViewById(rootView, id);
      if (categoryNameText == null) {
        break missingId;
      }

      id = R.id.bookmarkButton;
      ImageView bookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkButton == null) {
        break missingId;
      }

      id = R.id.bookmarkSparkButton;
      SparkButton bookmarkSparkButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkSparkButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemCardBinding((ConstraintLayout) rootView, mainImage, firstAdditionalImage, secondAdditionalImage, thirdAdditionalImage, fourthAdditionalImage, imagesOverlay, subtitleText, categoryNameText, bookmarkButton, bookmarkSparkButton);
    }
    // Turns the numeric id into its resource name so the message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
