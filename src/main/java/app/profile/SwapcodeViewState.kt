/*
 * Holds the swapcode URL to show and an optional error message.
 */
package app.profile

import com.dravono.apps.core.ui.base.ViewState

data class SwapcodeViewState(
    val swapcodeUrl: String?,
    override val errorMessage: String? = null
) : ViewState
