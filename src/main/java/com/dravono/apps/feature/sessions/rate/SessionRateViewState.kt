/*
 * Holds the submitted rating and feedback, an optional error message and the load state that the
 * fragment renders.
 */
package com.dravono.apps.feature.sessions.rate

import com.dravono.apps.core.ui.base.ViewState

data class SessionRateViewState(
    val rating: Float? = null,
    val feedback: String? = null,
    override val errorMessage: String? = null,
    val state: LoadState
) : ViewState {

    enum class LoadState {
        LOADING,
        SUCCESS,
        FAILURE
    }
}
