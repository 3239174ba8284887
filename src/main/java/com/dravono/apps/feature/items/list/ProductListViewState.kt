/*
 * State of the paged product list: items, refresh flag and optional error message, with defaults
 * describing an empty, idle list without error.
 */
package com.dravono.apps.feature.items.list

import com.dravono.apps.core.ui.adapter.product.recycler.ListItem
import com.dravono.apps.core.ui.base.list.PagingState

data class ProductListViewState(
    override val items: List<ListItem> = emptyList(),
    override val isRefreshing: Boolean = false,
    override val errorMessage: String? = null
) : PagingState<ListItem>
