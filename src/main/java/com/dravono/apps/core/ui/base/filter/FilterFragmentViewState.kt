/*
 * Immutable state that FilterFragment renders: categories, optional query, results count, loading
 * flag and error message.
 */
package com.dravono.apps.core.ui.base.filter

import com.dravono.apps.core.ui.base.ViewState
import filters.FilterCategory

data class FilterFragmentViewState(
    val filters: List<FilterCategory>,
    val query: String? = null,
    val resultsCount: Int = 0,

    val isLoading: Boolean = false,
    override val errorMessage: String? = null
) : ViewState
