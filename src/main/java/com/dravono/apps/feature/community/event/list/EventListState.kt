package com.dravono.apps.feature.community.event.list

import com.dravono.apps.core.ui.base.list.PagingState

data class EventListState(
    override val items: List<EventListItem> = emptyList(),
    override val isRefreshing: Boolean = false,
    override val errorMessage: String? = null,
    val query: String = ""
) : PagingState<EventListItem> {

    /**
     * Search is offered once events are listed, and stays while a query narrows them.
     */
    fun isSearchAvailable(): Boolean = query.isNotEmpty() || items.any { it is EventItem }
}
