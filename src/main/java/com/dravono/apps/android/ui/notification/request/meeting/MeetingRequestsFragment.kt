/*
 * Gives the shared request list screen the meeting requests header, the received label and the
 * view model that supplies its MeetingRequestsState.
 */
package com.dravono.apps.android.ui.notification.request.meeting

import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.android.ui.notification.request.BaseRequestsFragment

/**
 * All meeting requests the user received, opened from the notifications tab.
 */
class MeetingRequestsFragment : BaseRequestsFragment<MeetingRequestsState, MeetingRequestViewModel>() {

    override val headerTextRes: Int = R.string.notifications_header_meeting_requests

    override val labelResId: Int = R.string.requests_received

    /**
     * ViewModelProvider scopes the instance to this fragment, so the same view model is returned
     * across configuration changes.
     */
    override fun createViewModel(): MeetingRequestViewModel =
        ViewModelProvider(this, viewModelFactory)[MeetingRequestViewModel::class.java]
}
