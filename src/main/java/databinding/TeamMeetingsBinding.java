/*
 * Binds the item_team_meetings layout, a LinearLayout root with a count text and a url button. The
 * inflate overloads inflate that layout resource and defer to bind, which returns only when both
 * views exist below the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.android.gulfood.R;

public final class TeamMeetingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final Button urlButton;

  private TeamMeetingsBinding(@NonNull LinearLayout rootView, @NonNull TextView count, @NonNull Button urlButton) {
    this.rootView = rootView;
    this.count = count;
    this.urlButton = urlButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamMeetingsBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent, so the root has no layout params yet and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamMeetingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // bind checks only ids and the root type. Any layout with count and urlButton under a
    // LinearLayout root would pass it, but inflate always uses item_team_meetings.
    View root = inflater.inflate(R.layout.item_team_meetings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamMeetingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.urlButton;
      Button urlButton = ViewBindings.findChildViewById(rootView, id);
      if (urlButton == null) {
        break missingId;
      }

      // Both views were found at this point. The root is cast to LinearLayout, as getRoot
      // declares.
      return new TeamMeetingsBinding((LinearLayout) rootView, count, urlButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
