/*
 * Binds the linked_bravano layout to its header text, the linkedBravanoRecyclerView list and a
 * see-more button, under a LinearLayout root. inflate creates the tree and calls bind, which finds
 * the three views in order. It returns a binding only if all three exist and otherwise throws with
 * the missing id's name.
 */
package exhibitorsbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.feature.bravano.R;

public final class LinkedBravanoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView linkedBravanoRecyclerView;

  @NonNull
  public final Button seeMoreButton;

  /**
   * Private, so instances come only from bind once all three views are found.
   */
  private LinkedBravanoBinding(@NonNull LinearLayout rootView, @NonNull TextView header, @NonNull RecyclerView linkedBravanoRecyclerView, @NonNull Button seeMoreButton) {
    this.rootView = rootView;
    this.header = header;
    this.linkedBravanoRecyclerView = linkedBravanoRecyclerView;
    this.seeMoreButton = seeMoreButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkedBravanoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkedBravanoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.linked_bravano, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkedBravanoBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of this block, leaving id set to the view that was missing.
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.linkedBravanoRecyclerView;
      RecyclerView linkedBravanoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (linkedBravanoRecyclerView == null) {
        break missingId;
      }

      id = R.id.seeMoreButton;
      Button seeMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new LinkedBravanoBinding((LinearLayout) rootView, header, linkedBravanoRecyclerView, seeMoreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
