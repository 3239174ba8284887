/*
 * Connects the filter sheet to a list's FilterCommunicator in both directions. attachCommunicator
 * subscribes to the filters, result count, loading and search relays and folds each into the sheet
 * state. updateFilter, search and clearSearch push the user's choices back. attachCommunicator
 * must run first, because communicator is lateinit.
 */
package com.dravono.apps.core.ui.base.filter

import com.dravono.apps.core.ui.base.BaseEventViewModel
import filters.FilterCategory
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject

/**
 * State of the filter sheet of one list: a category per filter the list published, the options
 * chosen so far, the search query and the list's result count, all kept in step with the
 * list's FilterCommunicator.
 */
class FilterViewModel @Inject constructor() : BaseEventViewModel<FilterFragmentViewState>() {

    private lateinit var communicator: FilterCommunicator

    /**
     * Before the first post this falls back to an empty state, so the copy calls always have a
     * base.
     */
    private val currentState: FilterFragmentViewState
        get() = if (hasState()) state else FilterFragmentViewState(emptyList())

    fun attachCommunicator(communicator: FilterCommunicator) {
        this.communicator = communicator
        // Earlier subscriptions are dropped first, so a second attach does not leave two
        // communicators updating the state.
        clearDisposables()
        addDisposable(communicator.eventFiltersRelay.subscribeBy(onNext = { filters ->
            val chosen = communicator.selectedFiltersRelay.value.orEmpty().associateBy { it.id }
            postState(currentState.copy(filters = filters.map { chosen[it.id] ?: FilterCategory(it.id, emptyList()) }))
        }))
        addDisposable(communicator.resultsCount.subscribeBy(onNext = { postState(currentState.copy(resultsCount = it)) }))
        addDisposable(communicator.loadingRelay.subscribeBy(onNext = { postState(currentState.copy(isLoading = it)) }))
        addDisposable(communicator.searchRelay.subscribeBy(onNext = { postState(currentState.copy(query = it.query)) }))
    }

    fun updateFilter(category: FilterCategory) {
        val filters = currentState.filters.map { if (it.id == category.id) category else it }
        postState(currentState.copy(filters = filters))
        communicator.selectedFiltersRelay.accept(filters)
    }

    fun search(query: String, isSubmitted: Boolean) {
        communicator.searchRelay.accept(FilterCommunicator.Search(query, isSubmitted))
    }

    fun clearSearch() {
        // A null query with isSubmitted false clears the search, and FilterListPresenter does not
        // track it as a submitted search.
        communicator.searchRelay.accept(FilterCommunicator.Search(null, false))
    }
}
