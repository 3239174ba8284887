/*
 * Gives the shared request list screen the connection requests header, the received label and the
 * view model that supplies its ConnectionRequestsState.
 */
package com.dravono.apps.android.ui.notification.request.connection

import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.android.ui.notification.request.BaseRequestsFragment

/**
 * All connection requests the user received, opened from the notifications tab.
 */
class ConnectionRequestsFragment : BaseRequestsFragment<ConnectionRequestsState, ConnectionRequestViewModel>() {

    override val headerTextRes: Int = R.string.notifications_header_connection_requests

    override val labelResId: Int = R.string.requests_received

    /**
     * ViewModelProvider scopes the instance to this fragment, so the same view model is returned
     * across configuration changes.
     */
    override fun createViewModel(): ConnectionRequestViewModel =
        ViewModelProvider(this, viewModelFactory)[ConnectionRequestViewModel::class.java]
}
