/*
 * Turns a fixed slot list into one of three picker states by counting the distinct start dates,
 * after shifting start times to the device zone when the selected event uses device time. `load`
 * builds and posts the state, `selectDate` rewrites only a multi-day state, and `selectSlot` emits
 * a navigation event. On the first `load` a preselected slot triggers navigation once. The chosen
 * date is kept, so a later `load` rebuilds the calendar around it.
 */
package com.dravono.apps.feature.myvisits.meet

import androidx.lifecycle.LiveData
import app.calendar.DateLabelFormatter
import app.calendar.FirstDayOfWeekProvider
import app.liveevent.SingleEventLiveData
import com.dravono.apps.core.ui.base.BaseEventViewModel
import org.threeten.bp.ZoneId
import java.time.LocalDate
import java.time.YearMonth

@Suppress("LongParameterList")
class SlotPickerViewModel(
    private val slots: List<Slot>,
    private val preselectedSlot: Slot?,
    private val shortDateFormatter: DateLabelFormatter,
    private val firstDayOfWeekProvider: FirstDayOfWeekProvider,
    private val eventTimezoneTextGenerator: TimezoneTextFormatter
) : BaseEventViewModel<SlotPickerState>() {

    /**
     * Null until the user picks a date; `buildState` uses it in place of the earliest date.
     */
    private var selectedDate: LocalDate? = null

    private val navigationEventChannel = SingleEventLiveData<SlotPickerEvent>()
    val navigationEvents2: LiveData<SlotPickerEvent> = navigationEventChannel

    /**
     * Keeps the preselected-slot navigation from being posted again on later `load` calls.
     */
    private var isInitialSelectionPending = true

    fun load() {
        if (isInitialSelectionPending) {
            selectPreselectedSlot()
            isInitialSelectionPending = false
        }
        postState(buildState())
    }

    fun selectDate(selectedDate: LocalDate) {
        this.selectedDate = selectedDate

        // A local copy lets the smart cast to `MultipleDaysAvailable` hold.
        val state = this.state
        // Other states have no calendar, so here the date is only stored for the next build.
        if (state is SlotPickerState.MultipleDaysAvailable) {
            postState(
                state.copy(
                    calendar = state.calendar.copy(selectedDate = selectedDate),
                    header = DateHeaderItem(formatDate(selectedDate)),
                    slots = SlotsGroup(getSlotsOnDate(selectedDate))
                )
            )
        }
    }

    fun selectSlot(selectedSlot: Slot) {
        navigationEventChannel.postValue(SlotPickerEvent.OpenSelectPlaceScreen(selectedSlot))
    }

    private fun buildState(): SlotPickerState {
        val availableDates = getAvailableDates()

        // Example: slots on 3 and 5 May give two dates and a calendar; slots all on 3 May give the
        // one-day state.
        return when (availableDates.size) {
            0 -> {
                SlotPickerState.Unavailable
            }
            1 -> {
                // With a single date every slot falls on it, so the whole list is shown
                // unfiltered.
                SlotPickerState.OneDayAvailable(
                    header = DateHeaderItem(formatDate(availableDates.first())),
                    timezoneText = eventTimezoneTextGenerator.getTimezoneText(),
                    slots = SlotsGroup(slots)
                )
            }
            else -> {
                // Cannot fail: two or more dates imply a non-empty list. Earliest and latest are
                // compared by instant, and their local dates set the month range; earliest 30 Jan
                // and latest 2 Mar span January to March.
                val earliestCustomZoneDate = requireNotNull(getEarliestSlot()).beginsAtLocal.toLocalDate()
                val latestCustomZoneDate = requireNotNull(getLatestSlot()).beginsAtLocal.toLocalDate()
                // Rebuilds the date field by field as a `java.time.LocalDate` so it matches
                // `CalendarState`.
                val dateToSelect =
                    selectedDate
                        ?: LocalDate.of(earliestCustomZoneDate.year, earliestCustomZoneDate.monthValue, earliestCustomZoneDate.dayOfMonth)
                val startMonth = YearMonth.of(earliestCustomZoneDate.year, earliestCustomZoneDate.monthValue)
                val endMonth = YearMonth.of(latestCustomZoneDate.year, latestCustomZoneDate.monthValue)
                val firstDayOfWeek = firstDayOfWeekProvider.getFirstDayOfWeek()

                SlotPickerState.MultipleDaysAvailable(
                    calendar = CalendarState(startMonth, endMonth, firstDayOfWeek, dateToSelect, availableDates),
                    timezoneText = eventTimezoneTextGenerator.getTimezoneText(),
                    header = DateHeaderItem(formatDate(dateToSelect)),
                    slots = SlotsGroup(getSlotsOnDate(dateToSelect))
                )
            }
        }
    }

    /**
     * Compares epoch days, so dates from the two date libraries can be matched.
     */
    private fun getSlotsOnDate(date: LocalDate): List<Slot> {
        return slots.filter {
            it.beginsAtLocal.toLocalDate().toEpochDay() == date.toEpochDay()
        }
    }

    // Slot start moved to the device zone when the event uses the device timezone
    private val Slot.beginsAtLocal get() = if (isDeviceTimezone) beginsAt.withZoneSameInstant(ZoneId.systemDefault()) else beginsAt

    /**
     * Looked up on every access, so each rebuild follows the currently selected event.
     */
    private val isDeviceTimezone get() = eventsRepository.getSelectedEvent()?.isDeviceTimezone() == true

    private fun formatDate(date: LocalDate): String = shortDateFormatter.formatDate(date)

    private fun getAvailableDates(): Set<LocalDate> {
        // Grouping keys give the distinct start dates, one per day, whatever the number of slots
        // on it.
        return slots
            .groupBy { LocalDate.ofEpochDay(it.beginsAtLocal.toLocalDate().toEpochDay()) }
            .keys
    }

    private fun getLatestSlot(): Slot? {
        return slots.maxByOrNull { it.beginsAt }
    }

    private fun getEarliestSlot(): Slot? {
        return slots.minByOrNull { it.beginsAt }
    }

    private fun selectPreselectedSlot() {
        preselectedSlot?.let {
            navigationEventChannel.postValue(SlotPickerEvent.OpenSelectPlaceScreen(preselectedSlot))
        }
    }

    interface SlotPickerViewModelFactory {
        fun create(slots: List<Slot>, preselectedSlot: Slot?): SlotPickerViewModel
    }
}
