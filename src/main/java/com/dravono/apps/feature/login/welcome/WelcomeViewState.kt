/*
 * Immutable welcome-screen state with an optional error message defaulting to null.
 */
package com.dravono.apps.feature.login.welcome

import com.dravono.apps.core.ui.base.ViewState

data class WelcomeViewState(
    val isGuestModeEnabled: Boolean,
    override val errorMessage: String? = null
) : ViewState
