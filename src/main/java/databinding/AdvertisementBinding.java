/*
 * Binds the advertisement layout, a FrameLayout root that holds an image and a learn-more button,
 * to typed fields. Both inflate methods funnel into bind, which finds each required child by id
 * and throws naming the first one it cannot find. The single-argument inflate creates the view
 * detached.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.android.gulfood.R;

public final class AdvertisementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final Button learnMoreButton;

  private AdvertisementBinding(@NonNull FrameLayout rootView, @NonNull ImageView adImage, @NonNull Button learnMoreButton) {
    this.rootView = rootView;
    this.adImage = adImage;
    this.learnMoreButton = learnMoreButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvertisementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false and adding the view afterwards means bind gets the inflated root, not
    // the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.advertisement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvertisementBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the missing view; for
    // example, if only adImage exists, id holds learnMoreButton's id.
    missingId: {
      id = R.id.adImage;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.learnMoreButton;
      Button learnMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreButton == null) {
        break missingId;
      }

      return new AdvertisementBinding((FrameLayout) rootView, adImage, learnMoreButton);
    }
    // getResourceName turns the int id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
