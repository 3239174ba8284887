/*
 * Typed view access for the slots_card layout: a LinearLayout root with a title, an explanation
 * text, a RecyclerView and a see-more button. Both inflate overloads go through bind. A binding
 * obtained either way has therefore passed the same check that all four views exist.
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

public final class SlotsCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView explanation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button seeMoreButton;

  private SlotsCardBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView explanation, @NonNull RecyclerView recyclerView, @NonNull Button seeMoreButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.explanation = explanation;
    this.recyclerView = recyclerView;
    this.seeMoreButton = seeMoreButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlotsCardBinding inflate(@NonNull LayoutInflater inflater) {
    // In this one-argument form the root is inflated with no parent, so it has no parent layout
    // params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlotsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.slots_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlotsCardBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id. A break leaves the block with id on the view that was not
    // found, and the code after the block turns that id into its resource name.
    int id;
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.explanation;
      TextView explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // seeMoreButton must be a Button: a view of another class under this id fails with
      // ClassCastException when the found view is assigned.
      id = R.id.seeMoreButton;
      Button seeMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreButton == null) {
        break missingId;
      }

      return new SlotsCardBinding((LinearLayout) rootView, titleText, explanation, recyclerView, seeMoreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
