/*
 * Shows a calendar and a grouped list of meeting time slots, and moves on to place selection once
 * a slot is picked. The view model is built from the navigation arguments, and render maps each
 * state to views: the calendar only for MultipleDaysAvailable, a no-slots text for Unavailable,
 * and the slot list with timezone text for both available states. Calendar binding is incremental:
 * lastBaseData and dayBinder remember what the current view already shows, so an equal state costs
 * nothing and a changed date only moves the selection. Date and slot taps go to the view model,
 * which answers through navigationEvents2, observed before load is called.
 */
package com.dravono.apps.feature.myvisits.meet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.calendar.CalendarDayBinder
import com.kizitonwose.calendarview.model.CalendarMonth
import app.coloring.AppColoring
import app.datetime.DatePattern
import app.imagepicker.setTextOrHide
import app.ui.diff.SpacingItemDecoration
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.MessageListener
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.feature.myvisits.MyVisitsStrings
import com.dravono.apps.feature.myvisits.databinding.FragmentSelectSlotBinding
import com.dravono.apps.feature.myvisits.meet.slot.SlotGroupAdapter
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import javax.inject.Inject

class SelectSlotFragment : BaseStateFragment<SlotPickerState, SlotPickerViewModel>() {

    /**
     * The lambda unhooks slotsAdapter from the RecyclerView, because the adapter is a fragment
     * field and outlives each view.
     */
    private var binding: FragmentSelectSlotBinding by fragmentViewBinding({ it.slotsRecyclerView.adapter = null })

    /**
     * Last calendar data bound, used to skip or narrow rebinding. Set together with dayBinder and
     * cleared together with it in onDestroyView.
     */
    private var lastBaseData: CalendarState? = null
    /**
     * Built on the first bindBaseData of each view, then reused for selection changes and
     * recoloring.
     */
    private var dayBinder: CalendarDayBinder? = null

    /**
     * Lazy, so requireArguments runs on first use, once the fragment holds its arguments.
     */
    private val args by lazy { SelectSlotFragmentArgs.fromBundle(requireArguments()) }
    @Inject lateinit var meetingViewModelFactory: SlotPickerViewModel.SlotPickerViewModelFactory

    /**
     * Kept across view recreation and attached again to each new RecyclerView in onViewCreated.
     */
    private val slotsAdapter = SlotGroupAdapter()

    private val monthFormatter = DateTimeFormatter.ofPattern(DatePattern.MONTH_SHORT_AND_YEAR.pattern)

    private fun navigateToSlot(slot: Slot) {
        // The target and popUpTo arguments are passed on unchanged, with only the chosen slot
        // added.
        val action = SelectPlaceDirections.selectPlace(args.meetingRequestTarget, slot, args.onSuccessPopUpTo)
        findNavController().navigate(action)
    }

    private fun handleEvent(event: SlotPickerEvent) {
        when (event) {
            is SlotPickerEvent.OpenSelectPlaceScreen -> navigateToSlot(event.slot)
        }
    }

    override fun createViewModel(): SlotPickerViewModel {
        // The fragment arguments seed the SavedStateHandle, but create builds the view model from
        // args alone.
        return ViewModelProvider(this, object : AbstractSavedStateViewModelFactory(this, arguments) {
            override fun <T : ViewModel> create(
                key: String,
                modelClass: Class<T>,
                handle: SavedStateHandle
            ): T {
                // Null means no slot is preselected.
                val initialSlot: Slot? = args.selectedSlot
                return meetingViewModelFactory.create(
                    slots = args.slots.slots,
                    preselectedSlot = initialSlot
                ) as T
            }
        }).get(SlotPickerViewModel::class.java)
    }

    /**
     * Hides the arrows that would step past the range; for example, with range Jan–Mar, showing
     * Jan hides both previous buttons and showing Mar hides both next buttons. INVISIBLE keeps
     * their space, so the header does not shift.
     */
    private fun bindCalendarMonth(month: CalendarMonth, minMonth: YearMonth, maxMonth: YearMonth) {
        binding.monthText.text = monthFormatter.format(month.yearMonth)

        val hasNexUpperBoundary = month.yearMonth.isBefore(maxMonth)
        val hasPrevLowerBoundary = month.yearMonth.isAfter(minMonth)

        val nextMonthButtonHidden = !hasNexUpperBoundary
        binding.nextMonthButton.visibility = if (nextMonthButtonHidden) INVISIBLE else VISIBLE
        binding.nextYearButton.visibility = if (nextMonthButtonHidden) INVISIBLE else VISIBLE

        val prevMonthButtonHidden = !hasPrevLowerBoundary
        binding.previousMonthButton.visibility = if (prevMonthButtonHidden) INVISIBLE else VISIBLE
        binding.previousYearButton.visibility = if (hasPrevLowerBoundary) VISIBLE else INVISIBLE
    }
    /**
     * Clamps the target into the range: Nov 2024 plus 12 with max Mar 2025 goes to Mar 2025. If no
     * month is visible yet, nothing happens.
     */
    private fun shiftMonth(nMonths:Long, minMonth: YearMonth, maxMonth: YearMonth) {
        binding.calendarView.findFirstVisibleMonth()?.let {
            val monthToGo = it.yearMonth.plusMonths(nMonths).coerceIn(minMonth, maxMonth)
            binding.calendarView.smoothScrollToMonth(monthToGo)
        }
    }

    /**
     * Listeners are replaced on every non-equal bind so they always capture the current range.
     */
    private fun bindNavigationButtons(minMonth: YearMonth, maxMonth: YearMonth) {
        binding.previousYearButton.setOnClickListener { shiftMonth(-12, minMonth, maxMonth) }
        binding.nextYearButton.setOnClickListener { shiftMonth(12, minMonth, maxMonth) }
        binding.previousMonthButton.setOnClickListener { shiftMonth(-1, minMonth, maxMonth) }
        binding.nextMonthButton.setOnClickListener { shiftMonth(1, minMonth, maxMonth) }
    }

    private fun bindBaseData(baseData: CalendarState)  {
        val lastBaseData = this.lastBaseData
        // An equal state means the calendar already shows it, so nothing is redone.
        if (lastBaseData == baseData) {
            return
        }

        // The calendar is set up again only when its month range or first day of week changes.
        val isFullyReloadNeeded = lastBaseData == null
                || lastBaseData.startMonth != baseData.startMonth
                || lastBaseData.endMonth != baseData.endMonth
                || lastBaseData.firstDayOfWeek != baseData.firstDayOfWeek

        if (isFullyReloadNeeded) {
            binding.calendarView.setup(baseData.startMonth, baseData.endMonth, baseData.firstDayOfWeek)
        }

        // Each new state scrolls back to the month of its selected date.
        val initialMonth = YearMonth.of(baseData.selectedDate.year, baseData.selectedDate.monthValue)
        bindNavigationButtons(baseData.startMonth, baseData.endMonth)
        binding.calendarView.scrollToMonth(initialMonth)
        // Replaced on each bind so the header checks use this state's range.
        binding.calendarView.monthScrollListener = {
            bindCalendarMonth(it, baseData.startMonth, baseData.endMonth)
        }


        // The binder's validator and press listener capture this first state's availableDates and
        // the view model.
        if (lastBaseData == null) {
            val dayBinder = CalendarDayBinder(
                calendarView = binding.calendarView,
                initSelectedDate = baseData.selectedDate,
                dayEnabledValidator = { baseData.availableDates.contains(it) },
                onDatePressedListener = { viewModel.selectDate(it) },
                coloringProvider = { getColoring2() }
            )
            binding.calendarView.dayBinder = dayBinder
            this.dayBinder = dayBinder
        } else if (lastBaseData.selectedDate != baseData.selectedDate) {
            // dayBinder is set whenever lastBaseData is non-null, since both are assigned in this
            // method and cleared together, so requireNotNull holds here.
            requireNotNull(dayBinder).setSelectedDate(baseData.selectedDate)
        }
        // Stored last, so the comparisons above see the previously bound state.
        this.lastBaseData = baseData
    }

    override fun render(state: SlotPickerState) {
        // Visibility is set before the when, so a state switch hides views left from the previous
        // state.
        binding.calendarContainer.isVisible = state is SlotPickerState.MultipleDaysAvailable
        binding.noSlotsText.isVisible = state is SlotPickerState.Unavailable
        when (state) {
            is SlotPickerState.MultipleDaysAvailable -> {
                bindBaseData(state.calendar)
                // The adapter gets two items, the header first and then the slots group.
                slotsAdapter.setItems(
                    listOf(
                        state.header,
                        state.slots
                    )
                )
                binding.timezoneText.setTextOrHide(state.timezoneText)
            }
            SlotPickerState.Unavailable -> {
                binding.timezoneText.isVisible = false
            }
            is SlotPickerState.OneDayAvailable -> {
                slotsAdapter.setItems(
                    listOf(
                        state.header,
                        state.slots
                    )
                )
                binding.timezoneText.setTextOrHide(state.timezoneText)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MessageListener)?.onMessage(getString(MyVisitsStrings.requestMeetTitle, args.name))
        binding.title.text = getString(MyVisitsStrings.selectSlotTitle, args.name)
        binding.slotsRecyclerView.adapter = slotsAdapter
        // Each onViewCreated has a fresh RecyclerView, so the decoration is added once per view.
        binding.slotsRecyclerView.addItemDecoration(
            SpacingItemDecoration(
                view.context,
                2f, 0f, 0f, 2f
            )
        )
        slotsAdapter.listener = {
            viewModel.selectSlot(it)
        }

        // Tied to viewLifecycleOwner, so events stop reaching a destroyed view.
        viewModel.navigationEvents2.observe(viewLifecycleOwner) {
            handleEvent(it)
        }
        // Called after the observer is registered, so a navigation event from loading is not
        // missed.
        viewModel.load()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentSelectSlotBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        slotsAdapter.coloring = coloring
        // The calendar is redrawn only once a day binder exists, that is, after the calendar has
        // been bound.
        dayBinder?.let {
            binding.calendarView.notifyCalendarChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resetting both makes the next view's first bind run full setup and build a binder for
        // the new CalendarView.
        this.lastBaseData = null
        this.dayBinder = null
    }
}
