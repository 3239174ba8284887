/*
 * Binds the item_event_card layout, a CardView root with a background view and an included
 * large-event block, to typed fields. inflate creates the views and hands the root to bind. bind
 * finds each required child, wraps the include in LargeEventBinding, and throws an exception
 * naming the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.android.gulfood.R;

public final class CardEventBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View cardBackground;

  @NonNull
  public final LargeEventBinding content;

  private CardEventBinding(@NonNull CardView rootView, @NonNull View cardBackground,
      @NonNull LargeEventBinding content) {
    this.rootView = rootView;
    this.cardBackground = cardBackground;
    this.content = content;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the card itself rather than the parent, which is
    // what bind needs. The root is added to parent afterwards, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_event_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardEventBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id set to the first missing
    // child, and the message below names that one.
    missingId: {
      id = R.id.cardBackground;
      View cardBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      LargeEventBinding binding_content = LargeEventBinding.bind(content);

      return new CardEventBinding((CardView) rootView, cardBackground, binding_content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
