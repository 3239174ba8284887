/*
 * Binds the info_section layout, rooted in a LinearLayout, to fourteen typed child views. They are
 * a banner card and image, a player view, a logo space, border and image, the name, group and
 * location texts, a seeOnMap text, a SwapCheckBox main button, two floating action buttons and a
 * SparkButton. The inflate methods create the tree and hand it to bind. bind checks each id in
 * declaration order and returns the binding only when all are present; otherwise it throws with
 * the first missing id's name.
 */
package exhibitorsbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.core.ui.utils.SparkButton;
import com.dravono.apps.core.ui.widget.SwapCheckBox;
import com.dravono.apps.feature.bravano.R;
import com.dravono.apps.feature.videos.base.PlayerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class InfoSectionBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView bannerCard;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final Space logoSpace;

  @NonNull
  public final View logoBorder;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView group;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView seeOnMap;

  @NonNull
  public final SwapCheckBox mainButton;

  @NonNull
  public final FloatingActionButton meetingFabButton;

  @NonNull
  public final FloatingActionButton bookmarkFabButton;

  @NonNull
  public final SparkButton bookmarkSparkButton;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * view for null.
   */
  private InfoSectionBinding(@NonNull LinearLayout rootView, @NonNull CardView bannerCard, @NonNull ImageView bannerImage, @NonNull PlayerView playerView, @NonNull Space logoSpace, @NonNull View logoBorder, @NonNull ImageView logoImage, @NonNull TextView name, @NonNull TextView group, @NonNull TextView location, @NonNull TextView seeOnMap, @NonNull SwapCheckBox mainButton, @NonNull FloatingActionButton meetingFabButton, @NonNull FloatingActionButton bookmarkFabButton, @NonNull SparkButton bookmarkSparkButton) {
    this.rootView = rootView;
    this.bannerCard = bannerCard;
    this.bannerImage = bannerImage;
    this.playerView = playerView;
    this.logoSpace = logoSpace;
    this.logoBorder = logoBorder;
    this.logoImage = logoImage;
    this.name = name;
    this.group = group;
    this.location = location;
    this.seeOnMap = seeOnMap;
    this.mainButton = mainButton;
    this.meetingFabButton = meetingFabButton;
    this.bookmarkFabButton = bookmarkFabButton;
    this.bookmarkSparkButton = bookmarkSparkButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attaching, so the caller must add
    // the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent's layout parameters apply even though the
    // view is not yet attached.
    View root = inflater.inflate(R.layout.info_section, parent, false);
    // A true flag with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoSectionBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so after a break the throw can still report which
    // view was absent.
    int id;
    // A failed lookup breaks to the code after this labelled block; the return inside is reached
    // only when all fourteen views exist.
    missingId: {
      id = R.id.bannerCard;
      CardView bannerCard = ViewBindings.findChildViewById(rootView, id);
      if (bannerCard == null) {
        break missingId;
      }

      id = R.id.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.playerView;
      // findChildViewById casts to the local's type, so a view with this id but of another class
      // fails with ClassCastException rather than the missing-id error.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.logoSpace;
      Space logoSpace = ViewBindings.findChildViewById(rootView, id);
      if (logoSpace == null) {
        break missingId;
      }

      id = R.id.logoBorder;
      View logoBorder = ViewBindings.findChildViewById(rootView, id);
      if (logoBorder == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.group;
      TextView group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.seeOnMap;
      TextView seeOnMap = ViewBindings.findChildViewById(rootView, id);
      if (seeOnMap == null) {
        break missingId;
      }

      id = R.id.mainButton;
      SwapCheckBox mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.meetingFabButton;
      FloatingActionButton meetingFabButton = ViewBindings.findChildViewById(rootView, id);
      if (meetingFabButton == null) {
        break missingId;
      }

      id = R.id.bookmarkFabButton;
      FloatingActionButton bookmarkFabButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkFabButton == null) {
        break missingId;
      }

      id = R.id.bookmarkSparkButton;
      SparkButton bookmarkSparkButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkSparkButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new InfoSectionBinding((LinearLayout) rootView, bannerCard, bannerImage, playerView, logoSpace, logoBorder, logoImage, name, group, location, seeOnMap, mainButton, meetingFabButton, bookmarkFabButton, bookmarkSparkButton);
    }
    // Resolves the last id tried into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
