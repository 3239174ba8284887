/*
 * Immutable state for a connection request screen, carrying requested and loading flags.
 */
package com.dravono.apps.feature.people.connection

import com.dravono.apps.core.ui.base.ViewState

data class ConnectionRequestViewState(
    val requested: Boolean = false,
    val isLoading: Boolean = false,
    override val errorMessage: String? = null
) : ViewState
