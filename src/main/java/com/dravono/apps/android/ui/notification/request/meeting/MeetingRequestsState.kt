/*
 * Immutable snapshot of the meeting requests screen. Every field has a default, so a bare
 * constructor call gives an empty, idle state.
 */
package com.dravono.apps.android.ui.notification.request.meeting

import app.model.MeetingRequest2
import com.dravono.apps.android.ui.notification.request.RequestListState

data class MeetingRequestsState(
    override val items: List<MeetingRequest2> = emptyList(),
    override val isLoading: Boolean = false,
    override val unseenCount: Int = 0,
    override val totalCount: Int = 0,
    override val errorMessage: String? = null
) : RequestListState<MeetingRequest2>
