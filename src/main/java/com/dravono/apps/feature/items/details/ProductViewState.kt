/*
 * Holds the details screen's item list, loading flag and optional error message, exposed as a
 * ViewState.
 */
package com.dravono.apps.feature.items.details

import com.dravono.apps.core.ui.base.ViewState
import exhibitor.details.items.DetailItem

data class ProductViewState(
    val items: List<DetailItem>,
    val isLoading: Boolean = false,
    override val errorMessage: String? = null
) : ViewState
