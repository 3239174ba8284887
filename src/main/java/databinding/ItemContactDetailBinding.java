/*
 * Binds the item_contact_detail layout, a LinearLayout holding two value rows, oldData and
 * newData, each wrapped in its own ItemContactDetailValueBinding. bind finds each row by id and
 * binds it at once. As a result, if the oldData row is missing its icon or text, the error names
 * that inner view before newData is even looked up.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.android.gulfood.R;

public final class ItemContactDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemContactDetailValueBinding oldData;

  @NonNull
  public final ItemContactDetailValueBinding newData;

  private ItemContactDetailBinding(@NonNull LinearLayout rootView, @NonNull ItemContactDetailValueBinding oldData, @NonNull ItemContactDetailValueBinding newData) {
    this.rootView = rootView;
    this.oldData = oldData;
    this.newData = newData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand, so bind always receives this layout's own root.
    View root = inflater.inflate(R.layout.item_contact_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.oldData;
      View oldData = ViewBindings.findChildViewById(rootView, id);
      if (oldData == null) {
        break missingId;
      }
      // Binding the old row here checks its icon and text children; the nested bind throws its own
      // missing-view error.
      ItemContactDetailValueBinding binding_oldData = ItemContactDetailValueBinding.bind(oldData);

      id = R.id.newData;
      View newData = ViewBindings.findChildViewById(rootView, id);
      if (newData == null) {
        break missingId;
      }
      // Both rows use the same value binding, so each must contain an ImageView icon and a
      // TextView text.
      ItemContactDetailValueBinding binding_newData = ItemContactDetailValueBinding.bind(newData);

      return new ItemContactDetailBinding((LinearLayout) rootView, binding_oldData, binding_newData);
    }
    // Only a missing oldData or newData row reaches this point; failures inside the rows throw
    // from the nested bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
