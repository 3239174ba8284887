/*
 * The presenter pages through an event's people list and turns each server page into list state,
 * headers and analytics events. nextPageSource fetches a page, records grid mode, filters and the
 * mapped PeopleListState, and stores the recommended and online horizontal lists as top and bottom
 * headers. mergeItems then removes duplicate ids, and buildDisplayItems inserts those headers or
 * type groups unless a search or filter is active. setup must run before paging, because viewId is
 * lateinit and every request and tracking call reads it. onStart resets the state and subscribes
 * to contact status changes, which update matching User2 items in place.
 */
package com.dravono.apps.feature.people.list.list

import android.content.Context
import extensions.listOfCopies
import app.model2.EventParticipant
import app.model2.User2
import app.paging.CursorPaginatedResponse
import app.people.ClassNameScreenKey
import app.people.Header
import app.people.PeopleHorizontalList
import app.people.ScreenKey
import com.dravono.apps.android.coreapi.type.Core_EventFilterInInput
import com.dravono.apps.android.coreapi.type.Core_EventPeopleListViewFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventPeopleListViewModeEnum
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.data.PersonIdentifier
import com.dravono.apps.core.data.PersonIdentifierWithStatusChange
import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig
import com.dravono.apps.core.data.toPageResultWithLimit
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.dravono.apps.core.ui.base.filter.FilterListPresenter
import com.dravono.apps.core.ui.model.ConnectionStatus
import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.list.PeopleListMapper
import com.dravono.apps.feature.people.list.PeopleListState
import com.dravono.apps.tracking.AnalyticsTracker
import io.reactivex.rxjava3.kotlin.subscribeBy
import com.apollographql.apollo.api.Input
import util.nullIfEmpty
import sort.SortOption
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber

class PeopleListPresenter(
    val context: Context,
    private val analytics: AnalyticsTracker,
    private val peopleListGenerator: PeopleListMapper,
    private val userRepository: ContactRepository
) : FilterListPresenter<ScreenKey, PeopleListViewState, Core_EventPeopleListViewFilterInput>() {

    /**
     * Built in selectEventId from the cached event's tabs, and left null when the event has no
     * tabs.
     */
    private var myVisitsConfig: MyVisitsConfig? = null
    /**
     * Overwritten from each fetched page's view mode.
     */
    private var isGridView: Boolean = false
    /**
     * Set only through setup; reading it earlier throws, and requests and tracking calls read it.
     */
    lateinit var viewId: String
        private set

    /**
     * Online-people list, replaced on every page load and cleared whenever a non-null event id is
     * selected.
     */
    private var bottomHeader: PeopleHorizontalList? = null
    /**
     * Recommended-people list, replaced on every page load; its people are removed from the main
     * list so they are not shown twice.
     */
    private var topHeader: PeopleHorizontalList? = null
    var sortMode: SortOption = SortOption.DEFAULT
    /**
     * Filter value ids already sent to analytics, so each value is tracked once per presenter
     * instance, even if it is removed and applied again.
     */
    private val trackedFilterValues: MutableList<String> = mutableListOf()

    private val initialState = PeopleListViewState()

    private val matchmakingHeaderText = context.getString(
        R.string.second_matchmaking_header
    )
    /**
     * Latest mapped page, replaced on every successful fetch; its sortingType and
     * visibleAsAttendee feed each state built in onNextPageStart, publishItems and onPageError.
     */
    var peopleListData: PeopleListState = PeopleListState(
        emptyList(), null, null, null, null, false, SortOption.DEFAULT, null, 0
    )
        private set

    override fun buildFilterInput(filters: List<Core_EventFilterInInput>): Core_EventPeopleListViewFilterInput {
        return Core_EventPeopleListViewFilterInput(mustEventFiltersIn = Input.optional(filters))
    }

    val isGridMode: Boolean
        get() = isGridView

    /**
     * Keeps the current items and clears any earlier success message, so only the error shows.
     */
    private fun onMyVisibilityUpdateError(e: Throwable) {
        Timber.e(e, "Error updating visibility!")
        val errorVisibilityListener = exceptionHandler.getErrorMessage(e)
        postState(
            state.copy(
                errorMessage = errorVisibilityListener,
                message = null
            )
        )
    }

    private fun onMyVisibilityUpdateSuccess(data: Boolean) {
        Timber.d("Success updating visibility to $data!")
        val statusMessage = context.getString(if (data) R.string.my_visibility_set_to_true else R.string.my_visibility_set_to_false)
        postState(
            state.copy(
                isVisible = data,
                message = statusMessage
            )
        )
    }

    /**
     * The id comes from either identifier kind; items that are not User2, such as headers and
     * placeholders, pass through unchanged.
     */
    private fun onPersonStatusChanged(change: PersonIdentifierWithStatusChange) {
        val targetId = when (val identifier = change.identifier) {
            is PersonIdentifier.User -> identifier.value
            is PersonIdentifier.EventPerson -> identifier.value
        }
        val newStatus = ConnectionStatus.from(change.newPersonStatus)
        val updatedItems = state.items.map { item ->
            if (item is User2 && item.isPersonWithId(targetId)) {
                item.withStatus(newStatus)
            } else {
                item
            }
        }
        postState(state.copy(items = updatedItems, message = null))
    }

    /**
     * The top header is always placed before the bottom one, and a null header is skipped.
     */
    private fun collectHeaders(): MutableList<ScreenKey> =
        mutableListOf<ScreenKey>().apply {
            topHeader?.let { add(it) }
            bottomHeader?.let { add(it) }
        }

    /**
     * For example, with top header people A and B, no bottom header, items A, C and D and the
     * default sort, the result is the top header, the matchmaking Header, then C and D.
     */
    private fun buildListWithHeaders(items: List<ScreenKey>): List<ScreenKey> {
        var finalList = items
        val result = collectHeaders().toMutableList()

        if (result.isNotEmpty()) {
            topHeader?.people?.forEach { recommended ->
                finalList = finalList.filterNot { person -> recommended == person }
            }
        }

        // The section title is dropped when either the local sortMode or the server's sortingType
        // is last name or creation date.
        val appliesSortModeForList =
            sortMode !in setOf(SortOption.LAST_NAME, SortOption.CREATED_AT) &&
                    peopleListData.sortingType !in setOf(SortOption.LAST_NAME, SortOption.CREATED_AT)

        if (result.isNotEmpty() && finalList.isNotEmpty() && appliesSortModeForList) {
            result.add(Header(matchmakingHeaderText))
        }
        result.addAll(finalList)
        return result
    }

    /**
     * Each remaining group gets a Header named by its EventParticipant type, or the "others"
     * string for items without a type, in first-appearance order. If no item has a type and there
     * are no horizontal headers, the flat list is returned without any headers.
     */
    private fun groupByType(items: List<ScreenKey>): List<ScreenKey> {
        var finalList = items
        val result = collectHeaders().toMutableList()

        topHeader?.people?.forEach { recommended ->
            finalList = finalList.filterNot { person -> recommended == person }
        }
        val groupedUsers = finalList.groupBy { item -> (item as? EventParticipant)?.type }
        if (groupedUsers.size == 1 && groupedUsers.containsKey(null) && result.isEmpty()) {
            return finalList.toMutableList()
        }
        groupedUsers.forEach { (key, value) ->
            result.add(Header(key ?: context.getString(
                    R.string.common_others
                )))
            result.addAll(value)
        }
        return result
    }

    /**
     * Headers and grouping apply only to plain browsing. A filter counts as applied only when the
     * first applied input has a non-empty mustEventFiltersIn list.
     */
    private fun buildDisplayItems(rawResponse: List<ScreenKey>): List<ScreenKey> {
        val filterApplied = appliedFilters.firstOrNull()?.mustEventFiltersIn?.value.orEmpty().isNotEmpty()
        return if (searchQuery == null && !filterApplied) {
            when (peopleListData.sortingType) {
                SortOption.TYPE -> groupByType(rawResponse)
                else -> buildListWithHeaders(rawResponse)
            }
        } else {
            rawResponse.toMutableList()
        }
    }

    /**
     * Rebuilds the whole list on every page. It takes the people of the first horizontal list in
     * current plus all User2 items, which drops headers and placeholders, then appends the new
     * page and keeps the first item for each id. For example, current ids 1 and 3 plus new ids 3
     * and 4 give 1, 3 and 4.
     */
    override fun mergeItems(current: List<ScreenKey>, new: List<ScreenKey>): List<ScreenKey> {
        val currentHeaders = current.filterIsInstance<PeopleHorizontalList>()
        val existingRecommendations = (currentHeaders.firstOrNull()?.people?.toMutableList()
            ?: mutableListOf())
        val existingUsers = current.filterIsInstance<User2>()
        existingRecommendations.addAll(existingUsers)
        val combined = existingRecommendations + new
        val unique = LinkedHashSet<String>()
        val deduplicated = combined.filter { item -> unique.add(item.id) }
        return buildDisplayItems(deduplicated.toMutableList())
    }

    override fun createState(): PeopleListViewState = initialState

    fun onVisibleRangeChanged(firstVisible: Int, lastVisible: Int) {}

    override fun nextPageSource(): Observable<CursorPaginatedResponse<ScreenKey>> {
        // forceRefresh stays true until the filters relay first receives a value from a response.
        val isFirstPage = !filterCommunicator.eventFiltersRelay.hasValue()
        var queryFilters = appliedFilters

        val filterApplied = queryFilters.firstOrNull()?.mustEventFiltersIn?.value.orEmpty().isNotEmpty()
        // With no search and no filters, the query is rebuilt with includeVisitorsUnmodifiable set
        // to false.
        if (searchQuery == null && !filterApplied) {
            val previousFilters = queryFilters.firstOrNull()?.mustEventFiltersIn?.value
            queryFilters = listOf(
                Core_EventPeopleListViewFilterInput(
                    mustEventFiltersIn = Input.optional(previousFilters),
                    includeVisitorsUnmodifiable = Input.optional(false)
                )
            )
        }

        // The meeting-availability constraint is requested only while a search query is set.
        val fetchRecommended = searchQuery != null
        val orderByFilterInput = SortOption.toSortInput(sortMode)
        // canLoadNext requires a non-null eventId before paging.
        return eventsRepository.getPeopleList(
            eventId = eventId!!,
            viewId = viewId,
            after = currentKey,
            q = searchQuery,
            filters = queryFilters,
            forceRefresh = isFirstPage,
            isMeetingAvailabilityConstrained = fetchRecommended,
            sort = orderByFilterInput
        )
            .doOnSubscribe { filterCommunicator.loadingRelay.accept(true) }
            .doFinally { filterCommunicator.loadingRelay.accept(false) }
            .map { peopleList ->
                isGridView = peopleList.view.viewMode === Core_EventPeopleListViewModeEnum.GRID
                // Grid mode is recorded as a side effect before the response is mapped.
                peopleListGenerator.toState(peopleList)
            }
            .doOnNext { peopleList ->
                peopleList.filters?.let { filters ->
                    filterCommunicator.eventFiltersRelay.accept(filters)
                }
                // Stored here because the next map reads the headers from this field rather than
                // from its argument.
                this.peopleListData = peopleList
            }
            .map { peopleListModel ->
                topHeader = peopleListData.recommendedPeople
                bottomHeader = peopleListData.onlinePeople
                // The page's people and total count become the paging result that mergeItems later
                // combines.
                peopleListModel.pageInfo.toPageResultWithLimit(
                    peopleListModel.people,
                    peopleListModel.totalCount
                )
            }
    }

    override fun onNextPageStart() {
        super.onNextPageStart()
        var newList = state.items
        // Placeholders are appended only once, so a repeated start does not stack skeleton rows.
        val alreadyHasPlaceholders = newList.lastOrNull() is ClassNameScreenKey
        if (!alreadyHasPlaceholders) {
            // A full reload shows seven placeholder rows, and a next-page load shows one.
            val placeholderSize = if (isReloading) 7 else 1
            newList = newList + listOfCopies(ClassNameScreenKey, placeholderSize)
        }
        // A fresh state is built, so any earlier errorMessage is cleared.
        postState(
            PeopleListViewState(
                items = newList,
                isRefreshing = isReloading,
                isMatchmakingEnabled = peopleListData.sortingType == SortOption.DEFAULT,
                isVisible = peopleListData.visibleAsAttendee,
                message = null
            )
        )
    }

    /**
     * copy keeps any existing errorMessage, while the refresh flag and the message are reset.
     */
    override fun publishItems(items: List<ScreenKey>) {
        postState(
            state.copy(
                items = items,
                isRefreshing = false,
                isMatchmakingEnabled = peopleListData.sortingType == SortOption.DEFAULT,
                isVisible = peopleListData.visibleAsAttendee,
                message = null
            )
        )
    }

    override fun trackFiltersApplied(
        eventId: String,
        filters: Core_EventPeopleListViewFilterInput
    ) {
        // Nothing is tracked when the filter list is null.
        filters.mustEventFiltersIn.value?.forEach { filter ->
            filter.values.forEach { filterValue ->
                if (!trackedFilterValues.contains(filterValue)) {
                    trackedFilterValues.add(filterValue)
                    analytics.trackPeopleViewFilter(
                        eventId = eventId,
                        viewId = viewId,
                        fieldValueId = filterValue
                    )
                }
            }
        }
    }

    override fun trackSearch(eventId: String, query: String) {
        analytics.trackPeopleViewQuery(
            eventId = eventId,
            viewId = viewId,
            query = query
        )
    }

    /**
     * Placeholders are stripped so that only loaded items stay next to the error, and any status
     * message is cleared.
     */
    override fun onPageError(throwable: Throwable) {
        Timber.e(throwable, "Error fetching attendees next page")
        val message = exceptionHandler.getErrorMessage(throwable)
        postState(
            PeopleListViewState(
                items = state.items.filterNot { it is ClassNameScreenKey },
                isRefreshing = false,
                isMatchmakingEnabled = peopleListData.sortingType == SortOption.DEFAULT,
                errorMessage = message,
                isVisible = peopleListData.visibleAsAttendee
            )
        )
    }

    override fun selectEventId(eventId: String?) {
        super.selectEventId(eventId)

        // For a null id only the base class runs, so the headers and the visits config are kept.
        eventId ?: return
        bottomHeader = null

        myVisitsConfig = eventsRepository.getEventFromCache(eventId)
            ?.tabs
            ?.nullIfEmpty()
            ?.let { MyVisitsConfig(tabs = it) }
    }

    fun updateMyVisibility(eventId: String, isVisible: Boolean) {
        // The call is subscribed on the IO scheduler, and its disposable is registered through
        // addDisposable.
        eventsRepository.setEventAttending(eventId = eventId, attending = isVisible)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(onError = ::onMyVisibilityUpdateError, onSuccess = ::onMyVisibilityUpdateSuccess)
            .let { addDisposable(it) }
    }

    /**
     * The event id is set first, then viewId, and the communicator is bound last.
     */
    fun setup(
        eventId: String,
        viewId: String,
        communicator: FilterCommunicator
    ) {
        updateEventId(eventId)
        this.viewId = viewId
        bindFilterCommunicator(communicator)
    }

    fun getMyVisitsConfigValue(): MyVisitsConfig? = myVisitsConfig

    override fun canLoadNext(): Boolean {
        return super.canLoadNext() && eventId != null
    }

    override fun onStart() {
        super.onStart()
        // Each start begins from an empty state before paging refills it.
        postState(PeopleListViewState())
        userRepository.observeStatusChanges()
            .subscribeBy(onNext = ::onPersonStatusChanged)
            .let { addDisposable(it) }
    }
}
