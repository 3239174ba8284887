/*
 * Paged-list state: the items loaded so far and whether the refresh indicator shows.
 */
package com.dravono.apps.core.ui.base.list

import com.dravono.apps.core.ui.base.ViewState

interface PagingState<T> : ViewState {
    val items : List<T>
    val isRefreshing: Boolean
}
