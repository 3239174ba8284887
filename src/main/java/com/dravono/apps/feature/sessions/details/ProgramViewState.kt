/*
 * Carries the session detail sections along with flags for the hint card, the refresh indicator
 * and an optional error message.
 */
package com.dravono.apps.feature.sessions.details

import com.dravono.apps.core.ui.base.ViewState

data class ProgramViewState(
    val sections: List<ProgramSection>,
    val hintCardVisible: Boolean = false,
    val isRefreshing: Boolean = false,
    override val errorMessage: String? = null
) : ViewState
