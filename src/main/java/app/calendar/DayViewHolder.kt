/*
 * Holds a calendar day cell's view and exposes its single day text view.
 */
package app.calendar

import android.widget.TextView
import com.kizitonwose.calendarview.ui.ViewContainer
import databinding.CalendarDayBinding

class DayViewHolder(binding: CalendarDayBinding) : ViewContainer(binding.root) {
    val dayText: TextView = binding.calendarDayText
}
