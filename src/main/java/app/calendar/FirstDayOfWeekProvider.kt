/*
 * Gives the first day of the week for the device's default locale.
 */
package app.calendar

import java.time.DayOfWeek
import java.time.temporal.WeekFields
import java.util.Locale

class FirstDayOfWeekProvider {
    fun getFirstDayOfWeek(): DayOfWeek =
        WeekFields.of(Locale.getDefault()).firstDayOfWeek
}
