/*
 * Wraps a FrameLayout day cell whose one required child is the calendarDayText label; only bind is
 * offered, so the cell must be inflated elsewhere and handed in.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.android.gulfood.R;

public final class CalendarDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView calendarDayText;

  private CalendarDayBinding(@NonNull FrameLayout rootView, @NonNull TextView calendarDayText) {
    this.rootView = rootView;
    this.calendarDayText = calendarDayText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block: a missing label throws at once, naming its
    // resource.
    TextView calendarDayText = ViewBindings.findChildViewById(rootView, R.id.calendarDayText);
    if (calendarDayText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.calendarDayText)));
    }
    return new CalendarDayBinding((FrameLayout) rootView, calendarDayText);
  }
}
