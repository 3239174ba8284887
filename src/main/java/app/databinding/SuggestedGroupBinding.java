/*
 * Binds the item_suggested_group layout: a group title, a see-more button, a RecyclerView and a
 * separator under a ConstraintLayout root. inflate creates the tree and attaches it only on
 * request, then bind resolves the four children by id and fails fast on the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.android.gulfood.R;

public final class SuggestedGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView groupTitle;

  @NonNull
  public final Button seeMoreButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View separator;

  private SuggestedGroupBinding(@NonNull ConstraintLayout rootView, @NonNull TextView groupTitle, @NonNull Button seeMoreButton, @NonNull RecyclerView recyclerView, @NonNull View separator) {
    this.rootView = rootView;
    this.groupTitle = groupTitle;
    this.seeMoreButton = seeMoreButton;
    this.recyclerView = recyclerView;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestedGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root LayoutParams from parent,
    // while attachment is left to the addView call that follows.
    View root = inflater.inflate(R.layout.item_suggested_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestedGroupBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and id always names the last view tried. A missing
    // seeMoreButton therefore leads to an exception carrying the full resource name of
    // R.id.seeMoreButton, and the views after it are not searched.
    missingId: {
      id = R.id.groupTitle;
      TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.seeMoreButton;
      Button seeMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a ConstraintLayout for the
      // cast to hold.
      return new SuggestedGroupBinding((ConstraintLayout) rootView, groupTitle, seeMoreButton, recyclerView, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
