/*
 * Binds the section_products_simple layout, a LinearLayout root with a header text, a see-all text
 * and a RecyclerView. Both inflate overloads end in bind, which either finds all three views below
 * the root or throws, so the fields of a returned binding are never null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.android.gulfood.R;

public final class SectionProductsSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView seeAllButton;

  @NonNull
  public final RecyclerView recyclerView;

  private SectionProductsSimpleBinding(@NonNull LinearLayout rootView, @NonNull TextView header, @NonNull TextView seeAllButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.seeAllButton = seeAllButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionProductsSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionProductsSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // Attaching stays under the caller's control through the manual addView.
    View root = inflater.inflate(R.layout.section_products_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionProductsSimpleBinding bind(@NonNull View rootView) {
    // When a lookup fails, getResourceName turns the last assigned id into its full resource name
    // for the NullPointerException message, for example a name ending in id/seeAllButton.
    int id;
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.seeAllButton;
      TextView seeAllButton = ViewBindings.findChildViewById(rootView, id);
      if (seeAllButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type fails here with
      // ClassCastException.
      return new SectionProductsSimpleBinding((LinearLayout) rootView, header, seeAllButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
