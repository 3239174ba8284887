/*
 * Meeting screen states: loading, forbidden, error with optional message, or loaded title, items
 * and progress-dialog flag; only Error implements ViewState.
 */
package com.dravono.apps.feature.meetings

import com.dravono.apps.core.ui.base.ViewState

sealed class MeetingViewState {
    object Loading : MeetingViewState()

    object Forbidden: MeetingViewState()

    data class Error(override val errorMessage: String?) : MeetingViewState(), ViewState

    data class Loaded(
        val title: String,
        val meetingItems: List<MeetingItem>,
        val showProgressDialog: Boolean,
    ) : MeetingViewState()
}
