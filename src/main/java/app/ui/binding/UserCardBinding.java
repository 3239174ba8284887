/*
 * Binding for a user card layout rooted at a ConstraintLayout. It holds text views, a picture,
 * three loaders, three image buttons, primary, secondary and action buttons, user and exhibitor
 * info widgets, and a header bound through SeparatorBinding. inflate loads the card layout and
 * calls bind. bind looks up all eighteen children one by one and either builds a binding holding
 * every one or throws, naming the first one it cannot find. The returned object only holds
 * references and sets nothing on the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.widget.DravonoLoader;
import com.dravono.apps.core.ui.widget.exhibitor.SmallExhibitorInfoView;
import com.dravono.apps.core.ui.widget.user.SmallUserInfoView;

import app.common2.Ids;
import app.common2.LayoutIds;

public final class UserCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button actionButton;

  public final TextView companyText;

  public final SmallExhibitorInfoView exhibitorInfo;

  public final ImageView imageView;

  public final DravonoLoader firstLoader;

  public final ImageButton firstIconButton;

  public final SeparatorBinding headerBinding;

  public final DravonoLoader secondLoader;

  public final ImageButton secondIconButton;

  public final Button secondaryButton;

  public final TextView subtitleText;

  public final DravonoLoader thirdLoader;

  public final ImageButton thirdIconButton;

  public final Button primaryButton;

  public final TextView roleText;

  public final TextView titleText;

  public final SmallUserInfoView userInfo;

  public final TextView nameText;

  /**
   * Parameter order matches the lookup order in bind, not the field order. Many parameters share a
   * type: five TextViews, three Buttons, three ImageButtons and three loaders. A swapped argument
   * at the call in bind would therefore compile without error and bind the wrong view.
   */
  private UserCardBinding(ConstraintLayout rootView, Button primaryButton, Button secondaryButton,
      TextView titleText, SmallExhibitorInfoView exhibitorInfo, ImageView imageView,
      DravonoLoader firstLoader, DravonoLoader secondLoader, DravonoLoader thirdLoader,
      Button actionButton, ImageButton firstIconButton, ImageButton secondIconButton,
      ImageButton thirdIconButton, TextView subtitleText, SeparatorBinding headerBinding,
      TextView nameText, TextView companyText, TextView roleText, SmallUserInfoView userInfo) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
    this.exhibitorInfo = exhibitorInfo;
    this.imageView = imageView;
    this.firstLoader = firstLoader;
    this.secondLoader = secondLoader;
    this.thirdLoader = thirdLoader;
    this.actionButton = actionButton;
    this.firstIconButton = firstIconButton;
    this.secondIconButton = secondIconButton;
    this.thirdIconButton = thirdIconButton;
    this.subtitleText = subtitleText;
    this.headerBinding = headerBinding;
    this.nameText = nameText;
    this.companyText = companyText;
    this.roleText = roleText;
    this.userInfo = userInfo;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static UserCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params. The card is attached by the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.userCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserCardBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup and never after a success, so on any break it holds the
    // id of the view that was not found. For example, with every view present up to the loaders
    // but secondLoader missing, the message names Ids.secondLoader.
    missingId: {
      id = Ids.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = Ids.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = Ids.cardTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // exhibitorInfo and userInfo are both required, so any layout bound here has to contain both
      // info widgets.
      id = Ids.exhibitorInfo;
      SmallExhibitorInfoView exhibitorInfo = ViewBindings.findChildViewById(rootView, id);
      if (exhibitorInfo == null) {
        break missingId;
      }

      id = Ids.cardImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = Ids.firstLoader;
      DravonoLoader firstLoader = ViewBindings.findChildViewById(rootView, id);
      if (firstLoader == null) {
        break missingId;
      }

      id = Ids.secondLoader;
      DravonoLoader secondLoader = ViewBindings.findChildViewById(rootView, id);
      if (secondLoader == null) {
        break missingId;
      }

      id = Ids.thirdLoader;
      DravonoLoader thirdLoader = ViewBindings.findChildViewById(rootView, id);
      if (thirdLoader == null) {
        break missingId;
      }

      id = Ids.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = Ids.firstIconButton;
      ImageButton firstIconButton = ViewBindings.findChildViewById(rootView, id);
      if (firstIconButton == null) {
        break missingId;
      }

      id = Ids.secondIconButton;
      ImageButton secondIconButton = ViewBindings.findChildViewById(rootView, id);
      if (secondIconButton == null) {
        break missingId;
      }

      id = Ids.thirdIconButton;
      ImageButton thirdIconButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdIconButton == null) {
        break missingId;
      }

      id = Ids.cardSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The header is an included layout bound through SeparatorBinding. Its absence is reported
      // by the cardHeader id, while faults inside it surface from SeparatorBinding.bind.
      id = Ids.cardHeader;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      SeparatorBinding binding_headerBinding = SeparatorBinding.bind(headerBinding);

      id = Ids.cardName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = Ids.cardCompany;
      TextView companyText = ViewBindings.findChildViewById(rootView, id);
      if (companyText == null) {
        break missingId;
      }

      // roleText is filled from the view with id Ids.title, so the role text in the layout must
      // keep that id for this lookup to succeed.
      id = Ids.title;
      TextView roleText = ViewBindings.findChildViewById(rootView, id);
      if (roleText == null) {
        break missingId;
      }

      id = Ids.userInfo;
      SmallUserInfoView userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eighteen children are found. A card
      // whose root has another type therefore fails with a ClassCastException, not with the
      // missing-view message.
      return new UserCardBinding((ConstraintLayout) rootView, primaryButton, secondaryButton,
          titleText, exhibitorInfo, imageView, firstLoader, secondLoader, thirdLoader, actionButton,
          firstIconButton, secondIconButton, thirdIconButton, subtitleText, binding_headerBinding,
          nameText, companyText, roleText, userInfo);
    }
    // getResourceName turns the numeric id into its resource name for the message, so the error
    // names the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
