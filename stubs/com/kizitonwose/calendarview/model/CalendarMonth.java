// Stand-in for the old kizitonwose CalendarView 1.x (not served): a month and its weeks of days,
// the days of the neighbouring months filling the first and last week.
package com.kizitonwose.calendarview.model;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

public final class CalendarMonth {
  private final YearMonth yearMonth;
  private final List<List<CalendarDay>> weekDays = new ArrayList<>();

  public CalendarMonth(YearMonth yearMonth, DayOfWeek firstDayOfWeek) {
    this.yearMonth = yearMonth;
    LocalDate day = yearMonth.atDay(1);
    day = day.minusDays((day.getDayOfWeek().getValue() - firstDayOfWeek.getValue() + 7) % 7);
    while (!day.isAfter(yearMonth.atEndOfMonth())) {
      List<CalendarDay> week = new ArrayList<>();
      for (int i = 0; i < 7; i++, day = day.plusDays(1)) {
        DayOwner owner = day.isBefore(yearMonth.atDay(1)) ? DayOwner.PREVIOUS_MONTH
            : day.isAfter(yearMonth.atEndOfMonth()) ? DayOwner.NEXT_MONTH : DayOwner.THIS_MONTH;
        week.add(new CalendarDay(day, owner));
      }
      weekDays.add(week);
    }
  }

  public YearMonth getYearMonth() { return yearMonth; }

  public List<List<CalendarDay>> getWeekDays() { return weekDays; }
}
