package com.dravono.apps.core.ui.base.filter

import app.logging.Logger
import com.dravono.apps.android.coreapi.type.Core_EventFilterInInput
import com.dravono.apps.core.ui.base.list.PagingState
import com.dravono.apps.core.ui.base.list.PagingViewModel
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * A paging list narrowed by the filter sheet: the search query and the selected filters that come
 * through the [FilterCommunicator] reload the list from its first page.
 */
abstract class FilterListPresenter<ITEM, S : PagingState<ITEM>, F> : PagingViewModel<ITEM, S>() {

    lateinit var filterCommunicator: FilterCommunicator
        private set

    protected var searchQuery: String? = null
        private set

    /**
     * The filter inputs in the order they were applied; the latest one holds the whole selection.
     */
    protected var appliedFilters: List<F> = emptyList()
        private set

    abstract fun buildFilterInput(filters: List<Core_EventFilterInInput>): F

    protected abstract fun trackSearch(eventId: String, query: String)

    protected abstract fun trackFiltersApplied(eventId: String, filters: F)

    fun bindFilterCommunicator(communicator: FilterCommunicator) {
        filterCommunicator = communicator
        communicator.observeEventFilterInputs()
            .subscribeBy(
                onError = { Logger.error(it, "Error observing the selected filters") },
                onNext = { inputs ->
                    // An empty selection drops the filters instead of applying an empty one.
                    if (inputs.isNotEmpty()) {
                        applyFilters(buildFilterInput(inputs))
                    } else if (appliedFilters.isNotEmpty()) {
                        appliedFilters = emptyList()
                        reset()
                    }
                }
            )
            .addTo()
        communicator.searchRelay
            .subscribeBy(
                onError = { Logger.error(it, "Error observing the search query") },
                onNext = ::onSearch
            )
            .addTo()
    }

    // The whole list reaches the UI through publishItems.
    override fun notifyItemsInserted(position: Int, size: Int) {}

    open fun applyFilters(newFilters: F) {
        appliedFilters = appliedFilters + newFilters
        eventId?.let { trackFiltersApplied(it, newFilters) }
        reset()
    }

    private fun onSearch(search: FilterCommunicator.Search) {
        // Only a submitted query is tracked, also when it was already searched while typed; each
        // change reloads the list.
        if (search.isSubmitted && !search.query.isNullOrEmpty()) {
            eventId?.let { trackSearch(it, search.query) }
        }
        if (search.query == searchQuery) return
        searchQuery = search.query
        reset()
    }
}
