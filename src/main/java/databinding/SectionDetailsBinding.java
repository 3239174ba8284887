/*
 * Gives typed access to the four views of the section_details layout: a header text, an edit
 * button, an ExpandableTextLayout and a RecyclerView under a LinearLayout root. Both inflate
 * overloads inflate that layout and pass the root to bind. bind looks each view up by id below the
 * root and returns a binding only when all four were found, so the fields of a returned binding
 * are never null.
 */
package databinding;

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
import com.dravono.apps.android.gulfood.R;
import com.dravono.apps.core.ui.widget.ExpandableTextLayout;

public final class SectionDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final Button editButton;

  @NonNull
  public final ExpandableTextLayout description;

  @NonNull
  public final RecyclerView customFieldsRecyclerView;

  private SectionDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView header, @NonNull Button editButton, @NonNull ExpandableTextLayout description, @NonNull RecyclerView customFieldsRecyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.editButton = editButton;
    this.description = description;
    this.customFieldsRecyclerView = customFieldsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the parent, if any, only supplies layout params. The
    // addView below does the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.section_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every lookup, so a break out of the labelled block leaves it on the
      // missing view. header is checked first, so a layout lacking both header and editButton is
      // reported as missing header.
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.editButton;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.description;
      ExpandableTextLayout description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.customFieldsRecyclerView;
      RecyclerView customFieldsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customFieldsRecyclerView == null) {
        break missingId;
      }

      return new SectionDetailsBinding((LinearLayout) rootView, header, editButton, description, customFieldsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
