/*
 * Binds the offline scan row so its date, error icon, separator and title are reachable as final
 * fields. inflate builds the row from R.layout.item_offline_scan and passes it to bind, which
 * looks up five child ids in order: date, errorIcon, imageView2, separatorIncluded and title. The
 * included separator is wrapped by SeparatorBinding.bind as soon as it is found. The first id that
 * is missing ends binding with a NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravono.apps.android.gulfood.R;

import app.ui.binding.SeparatorBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding object for the item_offline_scan.xml file.
 *
 * This class binds the layout views to Java objects that can be used in the code.
 */
public final class OfflineScanItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView errorIcon;

  /**
   * Binding of the included separator layout, which bind finds under R.id.separatorIncluded.
   */
  @NonNull
  public final SeparatorBinding separator;

  @NonNull
  public final TextView title;

  private OfflineScanItemBinding(@NonNull ConstraintLayout root, @NonNull TextView date,
      @NonNull ImageView errorIcon, @NonNull ImageView imageView2,
      @NonNull SeparatorBinding separator, @NonNull TextView title) {
    this.root = root;
    this.date = date;
    this.errorIcon = errorIcon;
    this.separator = separator;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static OfflineScanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attachToParent set to true with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.item_offline_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineScanItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one ends the block
    // and its id is reported.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      // imageView2 is required like every other id here, so a row layout without it fails to bind.
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.separatorIncluded;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }
      SeparatorBinding binding_separator = SeparatorBinding.bind(separator);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's top view is not a ConstraintLayout.
      return new OfflineScanItemBinding((ConstraintLayout) rootView, date, errorIcon, imageView2,
          binding_separator, title);
    }
    // Example: if date and errorIcon are found but imageView2 is not, id holds R.id.imageView2 and
    // the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
