/*
 * Wraps a layout whose root is a CardView. bind confirms that the bubble text view exists under
 * the root, then keeps only the root, which getRoot returns. If that child is missing, bind throws
 * a NullPointerException naming its resource.
 */
package app.chat.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.feature.chat.ChatResourceIds;

public final class ChatBubbleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private ChatBubbleBinding(@NonNull CardView rootView, @NonNull TextView bubbleText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBubbleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = ChatResourceIds.bubbleText;
      TextView bubbleText = ViewBindings.findChildViewById(rootView, id);
      if (bubbleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView, even when the child
      // lookup succeeded.
      return new ChatBubbleBinding((CardView) rootView, bubbleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
