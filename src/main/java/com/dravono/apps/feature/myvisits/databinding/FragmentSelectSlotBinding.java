/*
 * Holds typed references to the fragment_select_slot layout: a NestedScrollView root with a title,
 * a calendar block, a no-slots text, a time zone text and the slot list. The calendar block has
 * year and month back and forward buttons around a month label, plus the CalendarView itself.
 * inflate creates the layout and passes the root to bind. bind looks up all eleven views in layout
 * order and builds the holder only when every one is found; otherwise it throws, naming the first
 * missing id.
 */
package com.dravono.apps.feature.myvisits.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dravono.apps.android.gulfood.R;
import com.kizitonwose.calendarview.CalendarView;

public final class FragmentSelectSlotBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView title;

  /**
   * Parent block of the navigation buttons, month label and calendar, so it can be shown or hidden
   * as one unit.
   */
  @NonNull
  public final LinearLayout calendarContainer;

  /**
   * The four buttons sit in pairs around monthText: year and month back on one side, month and
   * year forward on the other.
   */
  @NonNull
  public final ImageButton previousYearButton;

  @NonNull
  public final ImageButton previousMonthButton;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final ImageButton nextMonthButton;

  @NonNull
  public final ImageButton nextYearButton;

  @NonNull
  public final CalendarView calendarView;

  /**
   * A separate text from slotsRecyclerView, so the layout keeps a place for the no-slots message
   * beside the list.
   */
  @NonNull
  public final TextView noSlotsText;

  /**
   * The time zone label shown with the slots.
   */
  @NonNull
  public final TextView timezoneText;

  @NonNull
  public final RecyclerView slotsRecyclerView;

  private FragmentSelectSlotBinding(@NonNull NestedScrollView rootView, @NonNull TextView title, @NonNull LinearLayout calendarContainer, @NonNull ImageButton previousYearButton, @NonNull ImageButton previousMonthButton, @NonNull TextView monthText, @NonNull ImageButton nextMonthButton, @NonNull ImageButton nextYearButton, @NonNull CalendarView calendarView, @NonNull TextView noSlotsText, @NonNull TextView timezoneText, @NonNull RecyclerView slotsRecyclerView) {
    this.rootView = rootView;
    this.title = title;
    this.calendarContainer = calendarContainer;
    this.previousYearButton = previousYearButton;
    this.previousMonthButton = previousMonthButton;
    this.monthText = monthText;
    this.nextMonthButton = nextMonthButton;
    this.nextYearButton = nextYearButton;
    this.calendarView = calendarView;
    this.noSlotsText = noSlotsText;
    this.timezoneText = timezoneText;
    this.slotsRecyclerView = slotsRecyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload in this holder, so callers must pass a parent and an attach flag.
   * Attach is false for the inflater, so the layout root is returned and any attaching happens on
   * the following lines.
   */
  @NonNull
  public static FragmentSelectSlotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectSlotBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked from the title down to the slot list. A break exits with id on the failed
    // lookup, so the message names the first missing view.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.calendarContainer;
      LinearLayout calendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarContainer == null) {
        break missingId;
      }

      id = R.id.previousYearButton;
      ImageButton previousYearButton = ViewBindings.findChildViewById(rootView, id);
      if (previousYearButton == null) {
        break missingId;
      }

      id = R.id.previousMonthButton;
      ImageButton previousMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (previousMonthButton == null) {
        break missingId;
      }

      id = R.id.monthText;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.nextMonthButton;
      ImageButton nextMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (nextMonthButton == null) {
        break missingId;
      }

      id = R.id.nextYearButton;
      ImageButton nextYearButton = ViewBindings.findChildViewById(rootView, id);
      if (nextYearButton == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.noSlotsText;
      TextView noSlotsText = ViewBindings.findChildViewById(rootView, id);
      if (noSlotsText == null) {
        break missingId;
      }

      id = R.id.timezoneText;
      TextView timezoneText = ViewBindings.findChildViewById(rootView, id);
      if (timezoneText == null) {
        break missingId;
      }

      id = R.id.slotsRecyclerView;
      RecyclerView slotsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (slotsRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView.
      return new FragmentSelectSlotBinding((NestedScrollView) rootView, title, calendarContainer, previousYearButton, previousMonthButton, monthText, nextMonthButton, nextYearButton, calendarView, noSlotsText, timezoneText, slotsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
