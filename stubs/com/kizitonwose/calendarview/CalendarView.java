// Stand-in for the old kizitonwose CalendarView 1.x (com.kizitonwose.calendarview, not served): shows one
// month at a time as rows of week cells made from the layout of app:cv_dayViewResource and bound by the
// dayBinder; scrolling to a month shows it at once and tells the monthScrollListener once laid out.
package com.kizitonwose.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows a single month, rebuilt with newly inflated day cells on every change, in place of the
 * library's scrolling list of months; months outside setup's range clamp to its ends, and nothing
 * is drawn before setup.
 */
public class CalendarView extends LinearLayout {
  private int dayViewResource;
  private DayBinder<?> dayBinder;
  private Function1<CalendarMonth, Unit> monthScrollListener;
  private YearMonth startMonth;
  private YearMonth endMonth;
  private DayOfWeek firstDayOfWeek = DayOfWeek.MONDAY;
  private CalendarMonth month;

  public CalendarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    int attr = context.getResources().getIdentifier("cv_dayViewResource", "attr", context.getPackageName());
    if (attrs != null && attr != 0) {
      TypedArray a = context.obtainStyledAttributes(attrs, new int[] {attr});
      dayViewResource = a.getResourceId(0, 0);
      a.recycle();
    }
  }

  public DayBinder<?> getDayBinder() { return dayBinder; }

  public void setDayBinder(DayBinder<?> dayBinder) {
    this.dayBinder = dayBinder;
    notifyCalendarChanged();
  }

  public Function1<CalendarMonth, Unit> getMonthScrollListener() { return monthScrollListener; }

  public void setMonthScrollListener(Function1<CalendarMonth, Unit> listener) { monthScrollListener = listener; }

  public void setup(YearMonth startMonth, YearMonth endMonth, DayOfWeek firstDayOfWeek) {
    this.startMonth = startMonth;
    this.endMonth = endMonth;
    this.firstDayOfWeek = firstDayOfWeek;
    show(startMonth);
  }

  public void scrollToMonth(YearMonth month) { show(month); }

  /**
   * Jumps at once, unlike the library, which animates the scroll.
   */
  public void smoothScrollToMonth(YearMonth month) { show(month); }

  public CalendarMonth findFirstVisibleMonth() { return month; }

  public void notifyCalendarChanged() {
    if (month != null) show(month.getYearMonth());
  }

  /**
   * Redraws the whole month rather than rebinding only that date's cell.
   */
  public void notifyDateChanged(LocalDate date) {
    notifyCalendarChanged();
  }

  private void show(YearMonth yearMonth) {
    if (startMonth == null) return;
    if (yearMonth.isBefore(startMonth)) yearMonth = startMonth;
    if (yearMonth.isAfter(endMonth)) yearMonth = endMonth;
    boolean changed = month == null || !month.getYearMonth().equals(yearMonth);
    month = new CalendarMonth(yearMonth, firstDayOfWeek);
    removeAllViews();
    if (dayBinder != null && dayViewResource != 0) {
      for (List<CalendarDay> week : month.getWeekDays()) {
        LinearLayout row = new LinearLayout(getContext());
        for (CalendarDay day : week) {
          View cell = LayoutInflater.from(getContext()).inflate(dayViewResource, row, false);
          row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
          bind(dayBinder, cell, day);
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
      }
    }
    // As the list's scroll settles after layout: a listener set just after the scroll hears of it.
    CalendarMonth shown = month;
    if (changed) post(() -> { if (monthScrollListener != null && shown == month) monthScrollListener.invoke(shown); });
  }

  private static <T extends ViewContainer> void bind(DayBinder<T> binder, View cell, CalendarDay day) {
    binder.bind(binder.create(cell), day);
  }
}
