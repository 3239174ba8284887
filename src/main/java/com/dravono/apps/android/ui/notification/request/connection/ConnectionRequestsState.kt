/*
 * Immutable snapshot of the connection requests screen. Every field has a default, so
 * ConnectionRequestsState() is an empty list that is not loading, has no counts and has no error.
 */
package com.dravono.apps.android.ui.notification.request.connection

import app.model.ConnectionRequestModel
import com.dravono.apps.android.ui.notification.request.RequestListState

data class ConnectionRequestsState(
    override val items: List<ConnectionRequestModel> = emptyList(),
    override val isLoading: Boolean = false,
    override val unseenCount: Int = 0,
    override val totalCount: Int = 0,
    override val errorMessage: String? = null
) : RequestListState<ConnectionRequestModel>
