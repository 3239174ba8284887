/*
 * Holds the event_sponsor_section layout: a LinearLayout root with a title text view and a
 * rowContainer layout. inflate creates the view, and bind finds title then rowContainer, throwing
 * NullPointerException when either is absent.
 */
package featurebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.android.gulfood.R;

public final class SponsorSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout rowContainer;

  private SponsorSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull LinearLayout rowContainer) {
    this.rootView = rootView;
    this.title = title;
    this.rowContainer = rowContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SponsorSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root comes back as the layout's own view, not parent; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.event_sponsor_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SponsorSectionBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment precedes its lookup, so a break leaves id naming the missing view; if
    // title is found and rowContainer is not, the message names rowContainer.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.rowContainer;
      LinearLayout rowContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowContainer == null) {
        break missingId;
      }

      // Reached only when both children were found.
      return new SponsorSectionBinding((LinearLayout) rootView, title, rowContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
