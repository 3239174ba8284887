/*
 * Binds the company layout, a LinearLayout holding an image or placeholder text, name, size and
 * industry texts, a separator, a list, an expandable description, a website, an edit button and an
 * explanation, to typed fields. bind checks the eleven children in a fixed order, stops at the
 * first absent one and throws with its resource name. The separator child is exposed as a nested
 * SeparatorBinding rather than a raw view. inflate always inflates detached and attaches by hand
 * only when asked.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.SeparatorBinding;
import com.dravono.apps.android.gulfood.R;
import com.dravono.apps.core.ui.widget.ExpandableTextLayout;

public final class CompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView imagePlaceholder;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView industry;

  @NonNull
  public final SeparatorBinding separator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ExpandableTextLayout description;

  @NonNull
  public final TextView website;

  @NonNull
  public final Button editButton;

  @NonNull
  public final TextView explanation;

  private CompanyBinding(@NonNull LinearLayout rootView, @NonNull TextView imagePlaceholder, @NonNull ImageView image, @NonNull TextView name, @NonNull TextView size, @NonNull TextView industry, @NonNull SeparatorBinding separator, @NonNull RecyclerView recyclerView, @NonNull ExpandableTextLayout description, @NonNull TextView website, @NonNull Button editButton, @NonNull TextView explanation) {
    this.rootView = rootView;
    this.imagePlaceholder = imagePlaceholder;
    this.image = image;
    this.name = name;
    this.size = size;
    this.industry = industry;
    this.separator = separator;
    this.recyclerView = recyclerView;
    this.description = description;
    this.website = website;
    this.editButton = editButton;
    this.explanation = explanation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards means bind receives the new LinearLayout
    // root and not the parent.
    View root = inflater.inflate(R.layout.company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it still holds the failed id; for
    // example, if name was found but size was not, the error names size.
    missingId: {
      id = R.id.imagePlaceholder;
      TextView imagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imagePlaceholder == null) {
        break missingId;
      }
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
      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }
      id = R.id.industry;
      TextView industry = ViewBindings.findChildViewById(rootView, id);
      if (industry == null) {
        break missingId;
      }
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }
      // The nested binding is built as soon as the separator view is found, before the later
      // children are checked; anything SeparatorBinding.bind throws propagates unchanged.
      SeparatorBinding binding_separator = SeparatorBinding.bind(separator);
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.description;
      // ExpandableTextLayout is a custom widget; if a view of another type has this id, the
      // assignment throws ClassCastException.
      ExpandableTextLayout description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.website;
      TextView website = ViewBindings.findChildViewById(rootView, id);
      if (website == null) {
        break missingId;
      }
      id = R.id.editButton;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }
      id = R.id.explanation;
      TextView explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      // The binding is built only after all eleven checks pass, and the root must itself be a
      // LinearLayout.
      return new CompanyBinding((LinearLayout) rootView, imagePlaceholder, image, name, size, industry, binding_separator, recyclerView, description, website, editButton, explanation);
    }
    // Reached only via break; the message names the first missing child in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
