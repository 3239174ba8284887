/*
 * Binds a user item layout so its avatar, company, first title, mask indicator, name letter and
 * user name are reachable as final fields. There is no inflate here, so the caller must pass bind
 * a view that is already inflated. bind looks up seven child ids in a fixed order, then casts the
 * root to ConstraintLayout. The first missing id ends binding with a NullPointerException naming
 * it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravono.apps.android.gulfood.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for a user item layout.
 *
 * This class binds the layout views to Java objects that can be used in the code.
 */
public final class UserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Circular image view from the de.hdodenhof circleimageview library.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView company;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final ImageView maskIndicator;

  @NonNull
  public final TextView nameLetter;

  @NonNull
  public final TextView userName;

  private UserItemBinding(@NonNull ConstraintLayout root, @NonNull CircleImageView avatar,
      @NonNull TextView company, @NonNull TextView firstTitle, @NonNull ImageView imageButton,
      @NonNull ImageView maskIndicator, @NonNull TextView nameLetter, @NonNull TextView userName) {
    this.root = root;
    this.avatar = avatar;
    this.company = company;
    this.firstTitle = firstTitle;
    this.maskIndicator = maskIndicator;
    this.nameLetter = nameLetter;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }


  @NonNull
  public static UserItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one ends the block
    // and its id is reported.
    int id;
    missingId: {
      id = R.id.avatar;
      // CircleImageView is fixed as the result type of the generic lookup, so a plain image view
      // under R.id.avatar throws ClassCastException rather than reaching the null check.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.company;
      TextView company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.firstTitle;
      TextView firstTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstTitle == null) {
        break missingId;
      }

      // R.id.imageButton is required and is looked up as an ImageView, so an image button placed
      // under this id still satisfies the lookup.
      id = R.id.imageButton;
      ImageView imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.maskIndicator;
      ImageView maskIndicator = ViewBindings.findChildViewById(rootView, id);
      if (maskIndicator == null) {
        break missingId;
      }

      id = R.id.nameLetter;
      TextView nameLetter = ViewBindings.findChildViewById(rootView, id);
      if (nameLetter == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view passed in is not a ConstraintLayout.
      return new UserItemBinding((ConstraintLayout) rootView, avatar, company, firstTitle,
          imageButton, maskIndicator, nameLetter, userName);
    }
    // Example: if avatar, company and firstTitle are found but R.id.imageButton is not, id holds
    // that id and the message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
