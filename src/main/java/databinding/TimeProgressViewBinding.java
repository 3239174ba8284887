/*
 * Binds the time_progress_view layout into a parent the caller already owns, exposing a
 * TimeProgressBar and two TextViews. Unlike the other bindings, its root is that parent itself.
 * getRoot therefore returns a plain View, and there is no unattached form.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravono.apps.core.ui.widget.TimeProgressBar;

import com.dravono.apps.android.gulfood.R;

public final class TimeProgressViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TimeProgressBar timeProgressBar;

  @NonNull
  public final TextView timerTimeText;

  @NonNull
  public final TextView timerTimeLeftText;

  private TimeProgressViewBinding(@NonNull View rootView, @NonNull TimeProgressBar timeProgressBar, @NonNull TextView timerTimeText, @NonNull TextView timerTimeLeftText) {
    this.rootView = rootView;
    this.timeProgressBar = timeProgressBar;
    this.timerTimeText = timerTimeText;
    this.timerTimeLeftText = timerTimeLeftText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeProgressViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With a non-null parent and no attach flag, the inflater adds the layout's content to parent.
    // The views become parent's descendants, so bind searches parent rather than a separate root.
    inflater.inflate(R.layout.time_progress_view, parent);
    return bind(parent);
  }

  @NonNull
  public static TimeProgressViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.timeProgressBar;
      TimeProgressBar timeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (timeProgressBar == null) {
        break missingId;
      }

      id = R.id.timerTimeText;
      TextView timerTimeText = ViewBindings.findChildViewById(rootView, id);
      if (timerTimeText == null) {
        break missingId;
      }

      id = R.id.timerTimeLeftText;
      TextView timerTimeLeftText = ViewBindings.findChildViewById(rootView, id);
      if (timerTimeLeftText == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, because it is whatever view the caller passed;
      // from inflate, that is the parent.
      return new TimeProgressViewBinding(rootView, timeProgressBar, timerTimeText, timerTimeLeftText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
