/*
 * Binds layout item_user_data, whose FrameLayout root holds one required user info view. inflate
 * creates the tree and passes it to bind, and bind either returns the binding or throws naming the
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.android.gulfood.R;
import com.dravono.apps.core.ui.widget.user.SmallUserInfoView;

public final class ItemUserDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmallUserInfoView userDataView;

  private ItemUserDataBinding(@NonNull FrameLayout rootView, @NonNull SmallUserInfoView userDataView) {
    this.rootView = rootView;
    this.userDataView = userDataView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so parent only gives layout params; a true attachToParent adds the
    // root separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.userDataView;
      // The search covers the views below the root, not the root itself, so a root that carries
      // this id does not satisfy the lookup.
      SmallUserInfoView userDataView = ViewBindings.findChildViewById(rootView, id);
      if (userDataView == null) {
        break missingId;
      }

      return new ItemUserDataBinding((FrameLayout) rootView, userDataView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
