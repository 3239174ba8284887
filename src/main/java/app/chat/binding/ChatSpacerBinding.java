/*
 * Binds a row layout made of a title text view between two Space views inside a ConstraintLayout.
 * inflate builds the tree and delegates to bind. bind requires the left spacer, the title and the
 * right spacer, in that order, and exposes all three. It throws a NullPointerException that names
 * the first missing id.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.feature.chat.ChatLayouts;
import com.dravono.apps.feature.chat.ChatResourceIds;

public final class ChatSpacerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each of the three child fields is non-null once construction finishes, because bind calls the
   * constructor only after every lookup has succeeded.
   */
  @NonNull
  public final Space leftSpacer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Space rightSpacer;

  private ChatSpacerBinding(@NonNull ConstraintLayout rootView, @NonNull Space leftSpacer,
      @NonNull TextView titleText, @NonNull Space rightSpacer) {
    this.rootView = rootView;
    this.leftSpacer = leftSpacer;
    this.titleText = titleText;
    this.rightSpacer = rightSpacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSpacerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating the tree detached; with a null parent and
    // true, addView throws.
    View root = inflater.inflate(ChatLayouts.chatSpacer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSpacerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // If the title and the right spacer are both missing, the break comes at the title, so the
    // title's id is the one reported.
    missingId: {
      id = ChatResourceIds.leftSpacer;
      Space leftSpacer = ViewBindings.findChildViewById(rootView, id);
      if (leftSpacer == null) {
        break missingId;
      }

      id = ChatResourceIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ChatResourceIds.rightSpacer;
      Space rightSpacer = ViewBindings.findChildViewById(rootView, id);
      if (rightSpacer == null) {
        break missingId;
      }

      return new ChatSpacerBinding((ConstraintLayout) rootView, leftSpacer, titleText, rightSpacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
