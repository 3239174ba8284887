/*
 * Binds each calendar day cell, picking its background, text colour, font, opacity and tap
 * handling from the enabled check and the selected date. bind checks the day and its two
 * neighbours, and the choose helpers then pick the look. selectedDate is the shared state, and
 * setSelectedDate refreshes the old and new cells so only one appears selected.
 */
package app.calendar

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.dravono.apps.feature.myvisits.R
import app.coloring.AppColoring
import databinding.CalendarDayBinding
import java.time.LocalDate

internal class CalendarDayBinder(
    private val calendarView: CalendarView,
    initSelectedDate: LocalDate,
    private val dayEnabledValidator: (LocalDate) -> Boolean,
    private val onDatePressedListener: (LocalDate) -> Unit,
    private val coloringProvider: () -> AppColoring
) : DayBinder<DayViewHolder> {

    private val context = calendarView.context
    private val selectedTypeface =
        ResourcesCompat.getFont(context, R.font.selected)
    private val regularTypeface =
        ResourcesCompat.getFont(context, R.font.regular)
    /**
     * The resource must be a GradientDrawable or construction throws. It is tinted once with the
     * secondary colour, so later coloring changes are not picked up, and one instance is shared by
     * whichever cell is selected.
     */
    private val selectedDrawable = ContextCompat.getDrawable(
        context, R.drawable.selected_background
    ).apply {
        this as GradientDrawable
        setColor(coloringProvider().secondaryColor)
    }

    private var selectedDate = initSelectedDate

    override fun create(view: View): DayViewHolder {
        return DayViewHolder(CalendarDayBinding.bind(view))
    }

    /**
     * The validator runs three times per cell, for the day and the days before and after, because
     * a disabled day's background depends on its neighbours.
     */
    override fun bind(container: DayViewHolder, day: CalendarDay) {
        val enabled = dayEnabledValidator(day.date)
        val nextEnabled = dayEnabledValidator(day.date.plusDays(1))
        val previousEnabled = dayEnabledValidator(day.date.minusDays(1))
        val isSelected = (day.date == selectedDate)

        val backgroundDrawable = chooseBackground(isSelected, enabled, nextEnabled, previousEnabled)
        container.dayText.background = backgroundDrawable
        container.dayText.setTextColor(chooseTextColor(isSelected, enabled))
        container.dayText.typeface = chooseTypeface(enabled)
        container.dayText.text = day.date.dayOfMonth.toString()
        // Days shown from the previous or next month are faded to 20% opacity.
        container.dayText.alpha = if (day.owner == DayOwner.THIS_MONTH) 1.0f else 0.2f
        // Cells are reused, so a disabled day must clear its listener or it would keep the tap
        // handler of an earlier day.
        if (enabled) {
            container.dayText.setOnClickListener { onDatePressedListener(day.date) }
        } else {
            container.dayText.setOnClickListener(null)
        }
    }

    private fun chooseBackground(
        isSelected: Boolean,
        enabled: Boolean,
        nextEnabled: Boolean,
        previousEnabled: Boolean
    ): Drawable? {
        // Selection takes priority over the disabled look, and an enabled, unselected day gets no
        // background.
        return when {
            isSelected -> selectedDrawable
            !enabled -> createDayDrawable(nextEnabled, previousEnabled)
            else -> null
        }
    }

    // Background of a disabled day depends on whether its neighbouring days are enabled
    private fun createDayDrawable(nextEnabled: Boolean, previousEnabled: Boolean): Drawable? {
        // For example, a disabled day with an enabled day before it and a disabled day after it
        // gets range_start_background, while one with both neighbours disabled gets a plain
        // colorPrimary fill.
        return when {
            !nextEnabled && !previousEnabled -> ColorDrawable(ContextCompat.getColor(
                context, R.color.colorPrimary
            ))
            !nextEnabled && previousEnabled -> ContextCompat.getDrawable(
                context, R.drawable.range_start_background
            )
            nextEnabled && !previousEnabled -> ContextCompat.getDrawable(
                context, R.drawable.range_end_background
            )
            else -> ContextCompat.getDrawable(
                context, R.drawable.range_middle_background
            )
        }
    }

    private fun chooseTypeface(enabled: Boolean): Typeface? =
        if (enabled) selectedTypeface else regularTypeface

    private fun chooseTextColor(isSelected: Boolean, enabled: Boolean): Int {
        return when {
            isSelected -> Color.WHITE
            !enabled -> ContextCompat.getColor(context, R.color.colorAccent)
            else -> ContextCompat.getColor(context, R.color.colorSurface)
        }
    }

    /**
     * The previous date is refreshed too so its cell drops the selected look; picking the same
     * date again refreshes that cell twice.
     */
    fun setSelectedDate(value: LocalDate) {
        val date = selectedDate
        selectedDate = value
        calendarView.notifyDateChanged(value)
        calendarView.notifyDateChanged(date)
    }
}
