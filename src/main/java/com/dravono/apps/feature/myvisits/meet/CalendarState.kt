package com.dravono.apps.feature.myvisits.meet

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

/**
 * The slot picker's calendar: the months it spans, the week's first day, the selected date and the
 * dates that have slots.
 */
data class CalendarState(
    val startMonth: YearMonth,
    val endMonth: YearMonth,
    val firstDayOfWeek: DayOfWeek,
    val selectedDate: LocalDate,
    val availableDates: Set<LocalDate>
)
