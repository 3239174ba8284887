/*
 * Pages the events of one group of the selected community and keeps every loaded event in memory,
 * so rows are always rebuilt from that list, filtered by the current query and grouped under month
 * headers. The group must be set before the first load; load and onResumed restart paging, while
 * search only refilters what is already loaded.
 */
package com.dravono.apps.feature.community.event.list

import app.datetime.AdjustedDateFormatter
import app.datetime.DatePattern
import app.event.model.EventSummary
import app.logging.Logger
import app.paging.CursorPaginatedResponse
import com.dravono.apps.core.ui.base.list.PagingViewModel
import com.dravono.apps.feature.community.details.EventItemMapper
import com.dravono.apps.feature.community.model.EventGroupType
import com.dravono.apps.feature.community.model.EventLayoutType
import io.reactivex.rxjava3.core.Observable
import time.DateProvider

/**
 * The events of one group of the selected community, page by page, under month headers; search
 * narrows the loaded events by title.
 */
class EventListViewModel(
    private val adjustedDateFormatter: AdjustedDateFormatter,
    private val dateProvider: DateProvider
) : PagingViewModel<EventListItem, EventListState>() {

    /**
     * Must be set through setGroupType before a page is fetched, or reading it throws.
     */
    private lateinit var groupType: EventGroupType
    private val eventItemMapper = EventItemMapper()
    /**
     * Every event loaded so far, at most once per id; the rows are derived from it, not stored.
     */
    private var events: List<EventSummary> = emptyList()

    fun setGroupType(type: EventGroupType) {
        groupType = type
    }

    fun load() = reset()

    fun onResumed() {
        // A failed load is tried again when the screen comes back.
        if (hasState() && state.errorMessage != null) reset()
    }

    fun search(query: String) {
        postState(state.copy(items = toRows(query), query = query))
    }

    override fun createState() = EventListState()

    override fun onReset() {
        events = emptyList()
    }

    override fun nextPageSource(): Observable<CursorPaginatedResponse<EventListItem>> {
        // With no selected community the source is empty and no page arrives.
        val communityId = eventsRepository.getSelectedCommunityId() ?: return Observable.empty()
        val pages = when (groupType) {
            EventGroupType.ONGOING -> eventsRepository.getOngoingEvents(currentKey, communityId)
            EventGroupType.UPCOMING -> eventsRepository.getUpcomingEvents(currentKey, communityId)
            EventGroupType.SUGGESTED -> eventsRepository.getSuggestedEvents(currentKey, communityId)
            EventGroupType.PAST -> eventsRepository.getPastEvents(currentKey, communityId)
        }
        return pages.map { page -> page.map { EventItem(eventItemMapper.toEventItem(it, EventLayoutType.BIG)) } }
    }

    override fun onNextPageStart() {
        // Adds one loading row at the end; a second start while it is still last adds none. The
        // rows rebuilt in publishItems or onPageError drop it.
        if (state.items.lastOrNull() !is LoadingItem) {
            postState(state.copy(items = state.items + LoadingItem, isRefreshing = isReloading))
        }
    }

    override fun publishItems(items: List<EventListItem>) {
        // distinctBy keeps the first copy of an id, so a repeat on a later page is dropped.
        events = (events + items.filterIsInstance<EventItem>().map { it.event }).distinctBy { it.id }
        postState(state.copy(items = toRows(state.query), isRefreshing = false, errorMessage = null))
    }

    override fun onPageError(exception: Throwable) {
        Logger.error(exception, "Error fetching events of group $groupType")
        // Rows loaded so far stay visible beside the error.
        postState(state.copy(items = toRows(state.query), isRefreshing = false,
            errorMessage = exceptionHandler.getErrorMessage(exception)))
    }

    /**
     * Does nothing: each state carries the rows whole.
     */
    override fun notifyItemsInserted(position: Int, size: Int) {}

    /**
     * Example: events A in month M1, B in M2 and C in M1 with a blank query give header M1, A, C,
     * header M2, B, since groupBy keeps months in the order first seen. A query keeps only titles
     * containing it, in any case.
     */
    private fun toRows(query: String): List<EventListItem> =
        events.filter { query.isBlank() || it.title.contains(query, ignoreCase = true) }
            .groupBy { adjustedDateFormatter.formatWithPattern(it.startDate, DatePattern.MONTH_YEAR) }
            .flatMap { (month, monthEvents) -> listOf(GenericItem(month)) + monthEvents.map(::EventItem) }
}
