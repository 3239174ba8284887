/*
 * Binds the item_product layout's ConstraintLayout root and its image, name text, bravano text and
 * SparkButton bookmark button. bind checks the four children in that order and throws, naming the
 * first missing one, before any instance exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.utils.SparkButton;

import com.dravono.apps.android.gulfood.R;

public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView bravano;

  @NonNull
  public final SparkButton bookmarkButton;

  private ItemProductBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image, @NonNull TextView name, @NonNull TextView bravano, @NonNull SparkButton bookmarkButton) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
    this.bravano = bravano;
    this.bookmarkButton = bookmarkButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only provides layout params here. The view is attached by addView
    // afterwards, and only if attachToParent is true.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single exit for all failed lookups; each break leaves id set to
    // the view that was not found.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.bravano;
      TextView bravano = ViewBindings.findChildViewById(rootView, id);
      if (bravano == null) {
        break missingId;
      }

      id = R.id.bookmarkButton;
      // The assignment casts the result to SparkButton, so a view of another class under this id
      // throws ClassCastException instead of being reported as missing.
      SparkButton bookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkButton == null) {
        break missingId;
      }

      return new ItemProductBinding((ConstraintLayout) rootView, image, name, bravano, bookmarkButton);
    }
    // getResourceName gives the full resource name, so the message identifies the layout entry
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
