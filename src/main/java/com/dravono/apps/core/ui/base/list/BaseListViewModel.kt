package com.dravono.apps.core.ui.base.list

/**
 * A paging view model whose state is a plain ListState: each page merge is published as the list.
 */
abstract class BaseListViewModel<T> : PagingViewModel<T, ListState<T>>() {

    override fun createState(): ListState<T> = ListState()

    override fun publishItems(items: List<T>) {
        postState(state.copy(items = items, isRefreshing = false, errorMessage = null))
    }

    // The whole list reaches the UI through publishItems.
    override fun notifyItemsInserted(position: Int, size: Int) {}
}
