/*
 * Gives typed access to a LinearLayout holding a RecyclerView, a header TextView, an
 * ExpandableTextLayout and an edit Button. The class offers only bind, so the caller passes a view
 * tree already inflated from the matching layout. bind looks the four children up in a fixed order
 * and throws on the first one not found.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.core.ui.widget.ExpandableTextLayout;

import com.dravono.apps.android.gulfood.R;

public final class PersonBioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView customFieldsRecyclerView;

  @NonNull
  public final TextView header;

  @NonNull
  public final ExpandableTextLayout description;

  @NonNull
  public final Button editButton;

  private PersonBioBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView customFieldsRecyclerView, @NonNull TextView header,
      @NonNull ExpandableTextLayout description, @NonNull Button editButton) {
    this.rootView = rootView;
    this.customFieldsRecyclerView = customFieldsRecyclerView;
    this.header = header;
    this.description = description;
    this.editButton = editButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonBioBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a break leaves the labeled block it still holds
    // the failing id; if header were missing, the message would name header's resource even though
    // customFieldsRecyclerView was found.
    int id;
    missingId: {
      id = R.id.customFieldsRecyclerView;
      RecyclerView customFieldsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customFieldsRecyclerView == null) {
        break missingId;
      }
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      id = R.id.description;
      ExpandableTextLayout description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.editButton;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      return new PersonBioBinding((LinearLayout) rootView, customFieldsRecyclerView, header,
          description, editButton);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
