/*
 * Drives a paged, filterable exhibitor list for one event view. Cursor pages come from the events
 * repository and are mapped to list items. They are then merged either sorted by name or grouped
 * under headers. Each page response also sets grid mode and the sort choice, and the first load
 * publishes the server's filter definitions through the shared filter communicator. Placeholders
 * are shown while a page loads and removed on error. Bookmark changes replace the matching
 * exhibitor in the current state. init must run before paging, because nextPageSource and the
 * tracking methods read viewId and the communicator.
 */
package com.dravono.apps.feature.bravano.list

import app.paging.CursorPaginatedResponse
import app.presentation.ExhibitorBookmarkToggle
import com.apollographql.apollo.api.Input
import com.dravono.apps.android.coreapi.BravanoListQuery
import com.dravono.apps.android.coreapi.fragment.EventFilter
import com.dravono.apps.android.coreapi.type.Core_EventExhibitorListViewFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventExhibitorListViewModeEnum
import com.dravono.apps.android.coreapi.type.Core_EventExhibitorListViewSort
import com.dravono.apps.android.coreapi.type.Core_EventFilterInInput
import com.dravono.apps.core.data.toPageResultWithLimit
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.dravono.apps.core.ui.base.filter.FilterListPresenter
import com.dravono.apps.core.ui.base.list.ListState
import com.dravono.apps.feature.bravano.ExhibitorResources
import com.dravono.apps.tracking.AnalyticsTracker
import bravano.EmptyItem
import bravano.Exhibitor
import bravano.ExhibitorMapper
import bravano.Header as HeaderItem
import bravano.ListItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.logging.Logger
import utils.CollectionUtils
import resources.StringResourceProvider

class ExhibitorListPresenter(
    private val stringResourceProvider: StringResourceProvider,
    private val analytics: AnalyticsTracker,
    private val bookmarkExhibitorUseCase: ExhibitorBookmarkToggle,
    private val exhibitorConverter: ExhibitorMapper
) : FilterListPresenter<
        ListItem,
        ListState<ListItem>,
        Core_EventExhibitorListViewFilterInput
        >() {

    // Initial state handed to the base class by createState; getItems returns this same object,
    // while publishItems builds a separate local ListState.
    private val itemsState: ListState<ListItem> = ListState(items = listOf())
    // Filter values already reported to analytics; each value is tracked at most once for the life
    // of this presenter.
    private val trackedFilterValues = mutableListOf<String>()

    // Overwritten by every page response; true before the first page, so mergeItems starts in
    // name-sorted mode.
    private var sortByName = true
    private var filtersEnabled = false

    lateinit var viewId: String
    // Set from each page's view mode in onFiltersLoaded and read through isGridView.
    private var gridMode = false

    // viewId is lateinit and is read by nextPageSource and both tracking methods, so this must be
    // called before any load.
    fun init(eventId: String, viewId: String, communicator: FilterCommunicator) {
        updateEventId(eventId)
        this.viewId = viewId
        bindFilterCommunicator(communicator)
    }

    fun isGridView() = gridMode

    // The loading flag is set on subscribe and cleared in doFinally, which runs on completion,
    // error or disposal. onFiltersLoaded sees the raw response before it is mapped into a page.
    override fun nextPageSource(): Observable<CursorPaginatedResponse<ListItem>> {
        // Evaluated when the source is built, not on subscribe. Filters are published only while
        // the relay is still empty, so later pages and searches leave the already-shown filter
        // options alone.
        val publishFilters = filterCommunicator.eventFiltersRelay.hasValue().not()
        return eventsRepository
            .getBravanoList(
                eventId = eventId!!,
                viewId = viewId,
                q = searchQuery,
                after = currentKey,
                filters = appliedFilters,
                isMeetingAvailabilityConstrained = false
            )
            .doOnSubscribe { showLoading(it) }
            .doFinally { hideLoading() }
            .doOnNext { onFiltersLoaded(it, publishFilters) }
            .map { mapBravanoPage(it) }
    }

    private fun showLoading(disposable: Disposable) {
        filterCommunicator.loadingRelay.accept(true)
    }

    private fun hideLoading() {
        filterCommunicator.loadingRelay.accept(false)
    }

    private fun onFiltersLoaded(data: BravanoListQuery.Data, publish: Boolean) {
        gridMode = data.list.viewMode == Core_EventExhibitorListViewModeEnum.GRID
        // A null filter list publishes nothing, even when publish is true.
        if (publish) data.list.filters?.map { it.fragments.eventFilter }?.let { filters ->
            publishFilters(filters)
        }
        data.eventConfig.title
    }

    // Every node becomes an Exhibitor, so a page holds no headers or placeholders. The page is
    // built from the response's cursor info and total count.
    private fun mapBravanoPage(data: BravanoListQuery.Data): CursorPaginatedResponse<ListItem> {
        val nodes = data.list.bravano.nodes
        val totalCount = data.list.bravano.totalCount
        val pageInfo = data.list.bravano.pageInfo.fragments.pageInfoBis
        val bravano = nodes.map { exhibitorConverter.toExhibitor(it.fragments.basicExhibitorInfo, eventId = requireEventId()) }
        // The sort flag changes how this page and any later ones are merged.
        this.sortByName = data.list.exhibitorListSort == Core_EventExhibitorListViewSort.NAME
        Logger.debug("SORT TYPE IN NEXT PAGE OBSERVABLE ${data.list.exhibitorListSort}")
        return pageInfo.toPageResultWithLimit(bravano, totalResults = totalCount)
    }

    override fun onNextPageStart() {
        super.onNextPageStart()
        // append placeholder items unless the list already ends with one
        val emptyItems = when {
            state.items.lastOrNull() is EmptyItem -> emptyList()
            // With more pages expected, a list [A, B] becomes [A, B] followed by seven
            // placeholders; on the last page only one placeholder is added.
            hasMorePages() -> List(7) { EmptyItem }
            else -> List(1) { EmptyItem }
        }
        val emptyExhibitorState = ListState(state.items + emptyItems)
        postState(emptyExhibitorState)
    }

    // The merged list replaces the whole state, so any placeholders posted by onNextPageStart
    // disappear here.
    override fun publishItems(items: List<ListItem>) {
        val itemsState = ListState(items = items)
        postState(itemsState)
    }

    // Loaded exhibitors and headers are kept, and only the placeholders are removed before the
    // error message is attached.
    override fun onPageError(throwable: Throwable) {
        Logger.error(throwable, "Error fetching bravano next page")
        val message = exceptionHandler.getErrorMessage(throwable)
        postState(
            state = ListState(
                items = state.items.filterNot { it is EmptyItem },
                errorMessage = message
            )
        )
    }

    override fun canLoadNext(): Boolean {
        // nextPageSource dereferences eventId with !!, so the id must be non-null as well.
        return super.canLoadNext() && eventId != null
    }

    // The list is reset to empty first. Bookmark events for exhibitors not currently in the list
    // are ignored by the early return.
    override fun onStart() {
        super.onStart()
        postState(ListState(items = emptyList()))
        addDisposable(
            eventsRepository.observeExhibitorBookmarks()
                .observeOn(schedulerProvider.ioScheduler)
                .subscribeBy(
                    onNext = {
                        val exhibitor = state.items.firstOrNull { item ->
                            item is Exhibitor && item.id == it.exhibitorId
                        } as? Exhibitor ?: return@subscribeBy
                        updateExhibitor(exhibitor = exhibitor.copy(isBookmarked = it.isBookmarked))
                    }
                )
        )
    }

    private fun publishFilters(filters: List<EventFilter>) {
        filterCommunicator.eventFiltersRelay.accept(filters)
    }

    // Every Exhibitor with the same id is replaced; headers and placeholders pass through
    // unchanged.
    private fun updateExhibitor(exhibitor: Exhibitor) {
        val mappedItems = this.state.items.map { item ->
            if (item is Exhibitor && item.id == exhibitor.id) exhibitor
            else item
        }
        postState(state.copy(items = mappedItems))
    }

    // The toggle runs on the io scheduler. The exhibitor it emits replaces the one in state, and a
    // failure posts an error message instead.
    fun bookmarkExhibitor(exhibitor: Exhibitor) {
        addDisposable(
            bookmarkExhibitorUseCase.toggleBookmark(exhibitor)
                .subscribeOn(schedulerProvider.ioScheduler)
                .subscribeBy(
                    onError = ::onExhibitorBookmarkError,
                    onNext = ::updateExhibitor
                )
        )
    }

    // Items are left as they are; the throwable is passed to postState alongside the message.
    private fun onExhibitorBookmarkError(e: Throwable) {
        Logger.error(e, "Error bookmarking exhibitor")
        val error = exceptionHandler.getErrorMessage(e)
        postState(
            state.copy(
                errorMessage = error
            ),
            e
        )
    }

    // From current, only Exhibitors are kept, so old headers and placeholders are dropped and
    // headers are rebuilt on every merge. Name mode casts every item to Exhibitor and relies on
    // new pages containing only exhibitors.
    override fun mergeItems(current: List<ListItem>, new: List<ListItem>): List<ListItem> {
        val items = mutableListOf<ListItem>()

        if (sortByName) {
            val sortedItems = current.asSequence()
                .filter { it is Exhibitor }
                .plus(new)
                .sortedWith(Comparator { o1, o2 ->
                    compareValues((o1 as Exhibitor).name, (o2 as Exhibitor).name)
                })
            items.addAll(sortedItems)
        } else {
            // distinctBy keeps the first occurrence, so an item already in current wins over a
            // repeat from the new page. groupBy keeps groups in first-seen order, and null or
            // blank groups share the null key.
            val groupedItems = current.asSequence()
                .filter { it is Exhibitor }
                .plus(new)
                .distinctBy { it.key }
                .groupBy { CollectionUtils.nullIfBlank((it as Exhibitor).group) }
            // The no-group header is shown only when other groups exist. For example, groups "Hall
            // A" and null get two headers, but a list with only ungrouped items gets none.
            val showNoGroup = groupedItems.size > 1
            for ((group, list) in groupedItems) {
                if (group != null) {
                    items.add(HeaderItem(group))
                } else if (showNoGroup) {
                    items.add(HeaderItem(stringResourceProvider.getString(ExhibitorResources.noGroupLabel)))
                }
                items.addAll(list)
            }
        }
        return items
    }

    fun onItemRangeChanged(positionStart: Int, itemCount: Int) {}

    // The selected filters are sent as the must-match event filter set of the view input.
    override fun buildFilterInput(filters: List<Core_EventFilterInInput>): Core_EventExhibitorListViewFilterInput {
        return Core_EventExhibitorListViewFilterInput(
            mustEventFiltersIn = Input.optional(filters)
        )
    }

    fun isFilterEnabled(): Boolean {
        return filtersEnabled
    }

    override fun trackSearch(eventId: String, query: String) {
        analytics.trackBravanoViewQuery(eventId, viewId, query)
    }

    // Reports each value only once. Applying [x, y] and then [y, z] tracks x and y the first time
    // and only z the second time.
    override fun trackFiltersApplied(eventId: String, filters: Core_EventExhibitorListViewFilterInput) {
        filters.mustEventFiltersIn.value?.forEach { filter ->
            filter.values.forEach { value ->
                if (!trackedFilterValues.contains(value)) {
                    trackedFilterValues.add(value)
                    analytics.trackBravanoViewFilter(eventId, viewId, value)
                }
            }
        }
    }

    // This returns the initial state object, not the most recently posted state.
    fun getItems() = itemsState

    override fun createState(): ListState<ListItem> = itemsState
}
