/*
 * Shares filter-screen state between components through BehaviorRelays, each of which replays its
 * latest value to new subscribers. Selected categories are turned into event filter inputs on
 * demand by observeEventFilterInputs.
 */
package com.dravono.apps.core.ui.base.filter

import com.jakewharton.rxrelay3.BehaviorRelay
import com.dravono.apps.android.coreapi.fragment.EventFilter
import com.dravono.apps.android.coreapi.type.Core_EventFilterInInput
import util.nullIfEmpty
import filters.FilterCategory
import io.reactivex.rxjava3.core.Observable

class FilterCommunicator {
    data class Search(
        val query: String?,
        val isSubmitted: Boolean
    )

    /**
     * Builds one input per category from its id and its option values; categories for which
     * nullIfEmpty gives null are dropped by filterNotNull, so A[x, y] and B[] yield only the input
     * for A.
     */
    private fun toEventFilterInputs(filters: List<FilterCategory>): List<Core_EventFilterInInput> {
        return filters.map { filter ->
            filter.options.map { option -> option.value }
                    .nullIfEmpty()?.let {
                Core_EventFilterInInput(filter.id, it)
            }
        }.filterNotNull()
    }

    /**
     * Starts at 0, so a subscriber gets a count before any result arrives.
     */
    val resultsCount = BehaviorRelay.createDefault(0)

    val loadingRelay = BehaviorRelay.createDefault(false)
    /**
     * Has no default, unlike the relays above, so subscribers receive nothing until the first
     * accept.
     */
    val eventFiltersRelay = BehaviorRelay.create<List<EventFilter>>()

    val selectedFiltersRelay = BehaviorRelay.create<List<FilterCategory>>()
    val selectedOptionsRelay = BehaviorRelay.create<List<String>>()
    val searchRelay = BehaviorRelay.create<Search>()

    fun observeEventFilterInputs(): Observable<List<Core_EventFilterInInput>> = selectedFiltersRelay.map(this::toEventFilterInputs)
}
