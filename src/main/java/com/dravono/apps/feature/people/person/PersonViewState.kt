/*
 * Immutable state for the person screen: the card list plus loading, refresh, deletion,
 * rating-hint and meeting-feedback flags.
 */
package com.dravono.apps.feature.people.person

import androidx.annotation.StringRes
import com.dravono.apps.core.ui.base.ViewState

data class PersonViewState(
    val cards: List<PersonCard>,
    val isRefreshing: Boolean = false,
    val isDeleted: Boolean = false,
    val isLoading: Boolean = false,
    val rateHintState: RateHintState = RateHintState.HIDDEN,
    val displayMeetingFeedback: MeetingVisibilityState = MeetingVisibilityState.Hidden,
    @StringRes
    val message: Int? = null,
    override val errorMessage: String? = null,
) : ViewState
