/*
 * Carries the company edit screen's current step and an optional error message; a step left unset
 * defaults to IDLE.
 */
package com.dravono.apps.feature.people.company

import com.dravono.apps.core.ui.base.ViewState

data class EditCompanyViewState(
        val step: EditCompanyStep = EditCompanyStep.IDLE,
        override val errorMessage: String? = null
) : ViewState {
    enum class EditCompanyStep {
        IDLE, UPDATED, UPDATING, UPDATE_ERROR, UI_BLOCKED, NAVIGATE_BACK
    }
}
