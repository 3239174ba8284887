/*
 * Loads the navigation values, dates or texts, for one planning view of an event, and publishes
 * them as list state. On each page, nextPageSource fetches the info, publishFilters sends the
 * event title and filters to the communicator, and mapNavigation turns the info into values.
 * onNextPage then reports the count. initialize must run before any load, because viewId is
 * lateinit and eventId is dereferenced with !!. mergeItems joins pages, and onReset reloads the
 * visits config from the cached event and posts a refreshing state.
 */
package com.dravono.apps.feature.sessions.list

import aggregation.AggregationDateValue
import aggregation.AggregationEmptyValue
import aggregation.AggregationTextValue
import aggregation.AggregationValue
import com.apollographql.apollo.api.Input
import com.dravono.apps.android.coreapi.ProgramListInfoQuery
import com.dravono.apps.android.coreapi.type.Core_EventFilterInInput
import com.dravono.apps.android.coreapi.type.Core_EventPlanningListViewFilterInput
import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.dravono.apps.core.ui.base.filter.FilterListPresenter
import com.dravono.apps.core.ui.base.list.ListState
import com.dravono.apps.tracking.AnalyticsTracker
import io.reactivex.rxjava3.core.Observable
import app.logging.Logger
import network.toDate
import app.paging.CursorPaginatedResponse
import utils.CollectionUtils

class SessionListPresenter(
    private val analytics: AnalyticsTracker
) : FilterListPresenter<AggregationValue, ListState<AggregationValue>, Core_EventPlanningListViewFilterInput>() {

    private lateinit var viewId: String

    /**
     * Set by mapNavigation and read by onNextPage, so the count always comes from the page just
     * mapped.
     */
    private var navigationCount = 0

    var myVisitsConfig: MyVisitsConfig? = null
        private set

    override fun createState() = ListState<AggregationValue>()

    var eventTitle: String = ""
        private set

    fun onScrolled(dx: Int, dy: Int) {
    }

    fun isPaginationEnabled() = false

    override fun nextPageSource(): Observable<CursorPaginatedResponse<AggregationValue>> {
        return eventsRepository
            .getProgramListInfo(viewId, eventId!!, searchQuery, appliedFilters)
            .doOnNext { info -> publishFilters(info) }
            .map { info -> mapNavigation(info) }
    }

    /**
     * Runs as a side effect before mapping, so the title and filters update even if mapping yields
     * no values.
     */
    private fun publishFilters(info: ProgramListInfoQuery.Data) {
        eventTitle = info.eventConfig.title
        val filters = info.data.filters.map { it.fragments.eventFilter }
        filterCommunicator.eventFiltersRelay.accept(filters)
    }

    private fun mapNavigation(info: ProgramListInfoQuery.Data): CursorPaginatedResponse<AggregationValue> {
        // Example: two navigation entries whose aggregations have sizes 3 and 5 give 8. A null
        // navigation gives 0.
        navigationCount = info.data.navigation?.map { it.fragments.aggregation.size }?.sum() ?: 0

        val navigation = info.data.navigation?.mapNotNull { nav ->
            val id = nav.fragments.aggregation.aggregationId
            val date = nav.fragments.aggregation.value.asCore_AggregationDateValue?.date
            val text = nav.fragments.aggregation.value.asCore_AggregationTextValue?.text
            // A date wins over a text, and an entry with neither is dropped. A null navigation
            // becomes a single AggregationEmptyValue, but a navigation whose entries are all
            // dropped becomes an empty list.
            when {
                date != null -> AggregationDateValue(id, date.toDate())
                text != null -> AggregationTextValue(id, text)
                else -> null
            }
        }
        return CursorPaginatedResponse.fromItems(navigation ?: listOf(AggregationEmptyValue))
    }

    override fun publishItems(items: List<AggregationValue>) {
        postState(ListState(items))
    }

    override fun onNextPage(
        prev: CursorPaginatedResponse<AggregationValue>,
        curr: CursorPaginatedResponse<AggregationValue>
    ) {
        super.onNextPage(prev, curr)
        filterCommunicator.resultsCount.accept(navigationCount)
    }

    /**
     * The items already shown are kept, refreshing stops, and the handler's error message is
     * attached.
     */
    override fun onPageError(throwable: Throwable) {
        Logger.d(throwable, "Error fetching members next page")
        val message = exceptionHandler.getErrorMessage(throwable)
        postState(ListState(state.items, false, message))
    }

    override fun onReset() {
        super.onReset()
        val event = eventsRepository.getEventFromCache(eventId!!)
        // Null tabs or an empty tab list leave myVisitsConfig null.
        myVisitsConfig = event?.tabs?.let { CollectionUtils.nullIfEmpty(it) }?.let { MyVisitsConfig(it) }
        postState(ListState(isRefreshing = true))
    }

    // The pager asks for its first load before any state is there: a refresh reloads from the first page.
    override fun refresh() = reset()

    override fun trackSearch(eventId: String, query: String) {
        analytics.trackPlanningViewSearch(eventId, viewId, query)
    }

    /**
     * updateEventId runs before the communicator is bound, so any filter work triggered by binding
     * already sees this event.
     */
    fun initialize(viewId: String, eventId: String, communicator: FilterCommunicator) {
        updateEventId(eventId)
        this.viewId = viewId
        bindFilterCommunicator(communicator)
    }

    override fun buildFilterInput(filters: List<Core_EventFilterInInput>) =
        Core_EventPlanningListViewFilterInput(mustEventFiltersIn = Input.optional(filters))

    override fun trackFiltersApplied(eventId: String, filters: Core_EventPlanningListViewFilterInput) {
        // Each value is tracked once for the presenter's lifetime, across all filters. Nothing
        // here clears trackedFilterValues, so a value applied again later is not tracked again.
        filters.mustEventFiltersIn.value?.forEach { filter ->
            filter.values.forEach { value ->
                if (!trackedFilterValues.contains(value)) {
                    trackedFilterValues.add(value)
                    analytics.trackPlanningsViewFilter(eventId, viewId, value)
                }
            }
        }
    }

    override fun mergeItems(
        current: List<AggregationValue>,
        new: List<AggregationValue>
    ): List<AggregationValue> {
        // Once the current list holds dates, only date values are kept from both lists and text
        // values are dropped. Example: current [date A], new [A, earlier date B, text T] gives [B,
        // A], with the current copy of A winning the de-duplication.
        val currentDates = current.filterIsInstance<AggregationDateValue>()
        val newDates = new.filterIsInstance<AggregationDateValue>()
        return if (currentDates.isNotEmpty()) {
            (currentDates.asSequence() + newDates)
                .distinctBy { it.date }
                .sortedBy { it.date }
                .toList()
        } else {
            (current.asSequence().distinctBy { it.id } + new).toList()
        }
    }

    private val trackedFilterValues = ArrayList<String>()
}
