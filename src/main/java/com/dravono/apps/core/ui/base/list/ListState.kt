package com.dravono.apps.core.ui.base.list

/**
 * The state of a list screen: its items, whether a reload is running, and the error of the last
 * load, if any.
 */
data class ListState<T>(
    override val items: List<T> = emptyList(),
    override val isRefreshing: Boolean = false,
    override val errorMessage: String? = null
) : PagingState<T>
