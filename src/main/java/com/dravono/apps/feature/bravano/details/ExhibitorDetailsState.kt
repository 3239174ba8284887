package com.dravono.apps.feature.bravano.details

import com.dravono.apps.core.ui.base.ViewState
import ui.sections.Exhibitor

/**
 * The exhibitor page: its cards, whether a load is running and the error to show once.
 */
data class ExhibitorDetailsState(
    val exhibitor: Exhibitor,
    val isLoading: Boolean = false,
    val error: String? = null
) : ViewState {
    override val errorMessage: String? get() = error
}
