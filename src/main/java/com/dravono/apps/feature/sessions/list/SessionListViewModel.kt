/*
 * Pages through one day's sessions of a planning view, narrowed by the filter sheet's search and
 * filters, and bookmarks sessions in place. initialize must run first: it sets the lateinit view,
 * day and aggregation that nextPageSource reads, then sets the event id and binds the filter
 * communicator. Each published list can carry a one-time scroll position for today's list, and
 * onReset re-arms it. The states posted after a bookmark toggle clear that position so the list
 * does not jump again.
 */
package com.dravono.apps.feature.sessions.list

import aggregation.AggregationValue
import android.content.Context
import app.agenda.ui.BookmarkToggleUseCase
import app.agenda.ui.Program
import app.agenda.ui.ProgramItem
import app.datetime.AdjustedDateFormatter
import app.logging.Logger
import app.paging.CursorPaginatedResponse
import com.apollographql.apollo.api.Input
import com.dravono.apps.android.coreapi.type.Core_EventFilterInInput
import com.dravono.apps.android.coreapi.type.Core_EventPlanningListViewFilterInput
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.dravono.apps.core.ui.base.filter.FilterListPresenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import time.DateProvider

/**
 * The sessions of one page of the program list: one day (or text aggregation) of a planning view,
 * narrowed by the filter sheet's search and filters.
 */
class SessionListViewModel(
    context: Context,
    private val bookmarkProgramUseCase: BookmarkToggleUseCase,
    private val dateProvider: DateProvider,
    dateFormatter: AdjustedDateFormatter
) : FilterListPresenter<ProgramItem, SessionListState, Core_EventPlanningListViewFilterInput>() {

    private lateinit var viewId: String
    private lateinit var day: ZonedDateTime
    private lateinit var aggregation: AggregationValue
    /**
     * Whether the one-time scroll position has been used; cleared by onReset.
     */
    private var scrolled = false

    override fun createState() = SessionListState()

    fun initialize(viewId: String, eventId: String?, communicator: FilterCommunicator, day: ZonedDateTime, aggregation: AggregationValue) {
        this.viewId = viewId
        this.day = day
        this.aggregation = aggregation
        updateEventId(eventId)
        bindFilterCommunicator(communicator)
    }

    override fun nextPageSource(): Observable<CursorPaginatedResponse<ProgramItem>> {
        // Uses the device's zone id when the event asks for it, otherwise the event's own zone;
        // null while no event is known.
        val timezone = currentEvent?.let { if (it.isDeviceTimezone()) ZoneId.systemDefault().id else it.timezone }
        // An empty aggregation id is sent as an empty list, and any session for which
        // Program.fromBasicInfo returns null is dropped.
        return eventsRepository.getProgramsByView(
            viewId, currentKey, searchQuery, day, appliedFilters,
            listOf(aggregation.id).filter { it.isNotEmpty() }, aggregation, timezone
        ).map { data -> data.program.mapNotNull<ProgramItem> { Program.fromBasicInfo(it) } }
    }

    override fun publishItems(items: List<ProgramItem>) {
        // Each publish replaces the whole state, which also clears the error and the refreshing
        // flag.
        postState(SessionListState(items, scrollPosition = firstScroll(items)))
    }

    // Today's list opens at the first session still running or to come.
    private fun firstScroll(items: List<ProgramItem>): Int? {
        // An empty list does not use up the one-time scroll.
        if (scrolled || items.isEmpty()) return null
        scrolled = true
        val now = dateProvider.now()
        // A day other than today still uses up the scroll, but returns no position.
        if (day.toLocalDate() != now.toLocalDate()) return null
        // Both index 0 and -1 (every session has ended) give null. For example, sessions ending at
        // 9:00, 10:00 and 11:00, checked at 9:30, give 1.
        return items.indexOfFirst { it is Program && it.endsAt.isAfter(now) }.takeIf { it > 0 }
    }

    /**
     * Keeps the current items visible while refreshing, and re-arms the scroll for the reloaded
     * list.
     */
    override fun onReset() {
        super.onReset()
        scrolled = false
        postState(SessionListState(state.items, isRefreshing = true))
    }

    override fun onPageError(throwable: Throwable) {
        Logger.d(throwable, "Error fetching sessions")
        // The loaded items are kept on error; only the refreshing flag and the message change.
        postState(SessionListState(state.items, false, exceptionHandler.getErrorMessage(throwable)))
    }

    /**
     * scrollPosition is cleared in both outcomes so that a toggle never scrolls the list again.
     */
    fun attendProgram(program: Program) {
        addDisposable(
            bookmarkProgramUseCase.toggleBookmark(program)
                .subscribeOn(schedulerProvider.ioScheduler)
                .subscribeBy(
                    onError = { postState(state.copy(errorMessage = exceptionHandler.getErrorMessage(it), scrollPosition = null), it) },
                    onNext = { updated ->
                        postState(state.copy(items = state.items.map { if (it is Program && it.id == updated.id) updated else it }, scrollPosition = null))
                    }
                )
        )
    }

    override fun buildFilterInput(filters: List<Core_EventFilterInInput>) =
        Core_EventPlanningListViewFilterInput(mustEventFiltersIn = Input.optional(filters))

    /**
     * Search and filter tracking do nothing for this list.
     */
    override fun trackSearch(eventId: String, query: String) {}

    override fun trackFiltersApplied(eventId: String, filters: Core_EventPlanningListViewFilterInput) {}
}
