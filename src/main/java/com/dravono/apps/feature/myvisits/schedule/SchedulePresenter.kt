/*
 * Loads the user's schedule for the event passed to setup and keeps the sessions and meetings in
 * entries. Each page, toggle change, attendance toggle or meeting action rewrites entries and then
 * calls showEntries, which filters, sorts, groups by day and posts the whole row list at once.
 * Placeholders are appended while a page loads and dropped when data or an error arrives. setup
 * must run before a page is requested, because nextPageSource reads the event id through
 * requireEventId. Actions subscribe on the io scheduler and deliver on the main scheduler.
 */
package com.dravono.apps.feature.myvisits.schedule

import android.content.Context
import app.agenda.ui.BookmarkToggleUseCase
import app.agenda.ui.Program
import app.logging.Logger
import app.meeting.booking.BookedMeeting
import app.meeting.booking.MeetingActions
import app.meeting2.TelraRixMapper
import app.paging.CursorPaginatedResponse
import com.dravono.apps.android.coreapi.MyScheduleQuery
import com.dravono.apps.core.ui.base.list.ListState
import com.dravono.apps.core.ui.base.list.PagingViewModel
import extensions.listOfCopies
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.threeten.bp.format.DateTimeFormatter
import telrarix.MeetingBookedConverter
import time.DateProvider

/**
 * The user's schedule at one event: the sessions they attend, sorted by start and grouped under a
 * header per day, below a toggle that shows or hides what has already ended.
 */
class SchedulePresenter(
    private val dateProvider: DateProvider,
    private val meetingActions: MeetingActions,
    private val bookmarkToggleUseCase: BookmarkToggleUseCase,
    private val telraRixMapper: TelraRixMapper,
    private val meetingBookedConverter: MeetingBookedConverter,
    private val context: Context,
) : PagingViewModel<ScheduleItem, ListState<ScheduleItem>>() {

    /**
     * Starts false, so entries that have already ended stay hidden until setShowPast(true) is
     * called.
     */
    private var showPast = false

    /**
     * The sessions and meetings loaded, without headers, toggle or placeholders.
     */
    private var entries: List<ScheduleItem> = emptyList()

    /**
     * Day header text: full weekday name, day of month without padding and full month name, with
     * no year, in the default locale.
     */
    private val dayFormatter = DateTimeFormatter.ofPattern("EEEE d MMMM")

    val listSource: String
        get() = requireEventId()

    fun setup(eventId: String) {
        updateEventId(eventId)
    }

    override fun nextPageSource(): Observable<CursorPaginatedResponse<ScheduleItem>> =
        eventsRepository.getMySchedule(requireEventId()).map { toPage(it) }

    private fun toPage(data: MyScheduleQuery.Data): CursorPaginatedResponse<ScheduleItem> {
        // Only plannings become rows, each programBasicInfo turned into a Program inside a
        // ProgramWrapper, so loading never yields a MeetingWrapper.
        val programs = data.plannings.map { ProgramWrapper(Program.fromBasicInfo(it.fragments.programBasicInfo)) }
        return CursorPaginatedResponse.fromItems<ScheduleItem>(programs)
    }

    override fun createState(): ListState<ScheduleItem> = ListState()

    override fun onNextPageStart() {
        super.onNextPageStart()
        if (state.items.lastOrNull() !is ShimmerItem) {
            // Five placeholders on a reload and one on an append, so three shown rows become four
            // or eight; the check above stops a second call from stacking more after placeholders
            // that are still last.
            postStateImmediately(ListState(state.items + listOfCopies(ShimmerItem, if (isReloading) 5 else 1), isReloading))
        }
    }

    override fun publishItems(items: List<ScheduleItem>) {
        // Placeholders, headers and the toggle are dropped here, because showEntries rebuilds
        // headers and toggle from entries and placeholders must go once data arrives.
        entries = items.filter { it is ProgramWrapper || it is MeetingWrapper }
        showEntries()
    }

    override fun onPageError(exception: Throwable) {
        Logger.d(exception, "Error fetching my schedule!")
        // Keeps the rows already shown minus the placeholders and adds the error message, without
        // going through showEntries.
        postStateImmediately(ListState(state.items.filterNot { it is ShimmerItem }, errorMessage = exceptionHandler.getErrorMessage(exception)))
    }

    override fun notifyItemsInserted(position: Int, size: Int) {}

    fun setShowPast(isPast: Boolean) {
        showPast = isPast
        showEntries()
    }

    /**
     * Past entries are those that ended before now; they show only while the toggle is on.
     */
    private fun showEntries() {
        val now = dateProvider.now()
        // An entry with a null endTime gives null != true and is kept even with the toggle off;
        // sorting puts entries with a null startTime first, since null compares lower than any
        // instant.
        val visible = entries
            .filter { showPast || it.endTime?.isBefore(now) != true }
            .sortedBy { it.startTime?.toInstant() }
        val rows = mutableListOf<ScheduleItem>(PastToggleItem(showPast))
        // groupBy keeps the order in which days first appear, so groups follow the sort; entries
        // with a null startTime share a null day, get no header and sit right after the toggle.
        visible.groupBy { it.startTime?.toLocalDate() }.forEach { (day, dayEntries) ->
            day?.let { rows += HeaderItem(dayFormatter.format(it)) }
            rows += dayEntries
        }
        // With nothing loaded the list is empty, toggle included; when entries exist but all have
        // ended and the toggle is off, only the toggle row is posted, so the user can still turn
        // past entries on.
        postStateImmediately(ListState(if (entries.isEmpty()) emptyList() else rows))
    }

    fun toggleAttendance(program: Program) {
        addDisposable(bookmarkToggleUseCase.toggleBookmark(program)
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainScheduler)
            .subscribeBy(onNext = { updated -> replace(program.id, ProgramWrapper(updated)) }, onError = ::onActionError))
    }

    fun onPrimaryClicked(meeting: BookedMeeting) {
        runMeetingAction(meeting, meetingActions.accept(meeting), removeWhenDone = false)
    }

    fun onSecondaryClicked(meeting: BookedMeeting) {
        runMeetingAction(meeting, meetingActions.decline(meeting), removeWhenDone = true)
    }

    fun cancelMeeting(meetingId: String) {
        // An id not found among the loaded meetings makes this return without starting any action.
        val meeting = entries.filterIsInstance<MeetingWrapper>().firstOrNull { it.meeting.id == meetingId }?.meeting ?: return
        runMeetingAction(meeting, meetingActions.cancel(meeting), removeWhenDone = true)
    }

    /**
     * Shows each state the action emits (loading, then the result); a declined or cancelled
     * meeting leaves the schedule once the action completes.
     */
    private fun runMeetingAction(meeting: BookedMeeting, action: Observable<BookedMeeting>, removeWhenDone: Boolean) {
        addDisposable(action
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainScheduler)
            .subscribeBy(
                onNext = { updated -> replace(meeting.id, MeetingWrapper(updated)) },
                onError = ::onActionError,
                onComplete = {
                    if (removeWhenDone) {
                        entries = entries.filterNot { it is MeetingWrapper && it.meeting.id == meeting.id }
                        showEntries()
                    }
                }
            ))
    }

    private fun replace(id: String, item: ScheduleItem) {
        // Any program or meeting wrapper whose id equals id is swapped for item; other rows have
        // no id and never match, and with no match the list is still reposted unchanged.
        entries = entries.map { entry ->
            val entryId = when (entry) {
                is ProgramWrapper -> entry.id
                is MeetingWrapper -> entry.id
                else -> null
            }
            if (entryId == id) item else entry
        }
        showEntries()
    }

    private fun onActionError(error: Throwable) {
        Logger.d(error, "Error updating my schedule!")
        postState(state.copy(errorMessage = exceptionHandler.getErrorMessage(error)), error)
    }
}
