/*
 * Binds the event_section layout, a LinearLayout with an ImageView, a PlayerView and a
 * RecyclerView. inflate creates the tree and hands it to bind. bind looks the three children up by
 * id, in that order, and builds the binding only when all are found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.android.gulfood.R;
import com.dravono.apps.feature.videos.base.PlayerView;

public final class SectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView eventImage;

  /**
   * PlayerView is imported from a separate package; bind requires the element with this id to be
   * that type or a subclass.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RecyclerView recyclerView;

  private SectionBinding(@NonNull LinearLayout rootView, @NonNull ImageView eventImage, @NonNull PlayerView playerView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.eventImage = eventImage;
    this.playerView = playerView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and calling addView afterwards means bind receives the inflated
    // LinearLayout; attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.event_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.eventImage;
      ImageView eventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new SectionBinding((LinearLayout) rootView, eventImage, playerView, recyclerView);
    }
    // Reached through a break; id then holds the first of eventImage, playerView and recyclerView
    // that had no view, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
