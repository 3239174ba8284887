/*
 * Binds a layout whose FrameLayout root contains a PlayerView. There is no inflate method, so
 * callers pass an already inflated root to bind.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.android.gulfood.R;
import com.dravono.apps.feature.videos.base.PlayerView;

public final class SectionVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PlayerView playerView;

  private SectionVideoBinding(@NonNull FrameLayout rootView, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionVideoBinding bind(@NonNull View rootView) {
    // With only one view the labelled block is not needed. A failed lookup goes straight to the
    // exception, whose message carries the full resource name of playerView.
    int id = R.id.playerView;
    PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
    if (playerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new SectionVideoBinding((FrameLayout) rootView, playerView);
  }
}
