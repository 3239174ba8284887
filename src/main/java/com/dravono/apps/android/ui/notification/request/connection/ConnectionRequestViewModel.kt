/*
 * Fills in the hooks of the shared notification-request base for connection requests. Pages come
 * from the repository mapped to ConnectionRequestModel, a state change copies the request through
 * withState, and each update from the base is posted as a ConnectionRequestsState.
 */
package com.dravono.apps.android.ui.notification.request.connection

import app.model.ConnectionRequestModel
import app.model.RequestState
import app.paging.CursorPaginatedResponse
import appstate.AppStateManager
import com.dravono.apps.android.ui.notification.request.BaseNotificationRequestPresenter
import com.dravono.apps.core.data.NotificationRepository
import io.reactivex.rxjava3.core.Observable

/**
 * Pages through the connection requests the user received.
 */
class ConnectionRequestViewModel(
    repository: NotificationRepository,
    session: AppStateManager
) : BaseNotificationRequestPresenter<ConnectionRequestModel, ConnectionRequestsState>(repository, session) {

    init {
        // An empty state is posted at construction, so observers have a state before onStart runs.
        postStateImmediately(ConnectionRequestsState())
    }

    override fun onStart() {
        refresh()
        observeObsoleteRequests()
    }

    override fun fetchPage(limit: Int, cursor: String?): Observable<CursorPaginatedResponse<ConnectionRequestModel>> =
        notificationRepository.getConnectionRequests(limit, cursor).map { page -> page.map(ConnectionRequestModel::transform) }

    override fun updateRequestState(originalRequest: ConnectionRequestModel, requestState: RequestState, seen: Boolean) =
        originalRequest.withState(requestState, seen)

    override fun applyState(totalCount: Int, unseenCount: Int, isLoading: Boolean, items: List<ConnectionRequestModel>, errorMessage: String?) {
        // The state constructor takes unseenCount before totalCount, the reverse of this method's
        // parameter order.
        postState(ConnectionRequestsState(items, isLoading, unseenCount, totalCount, errorMessage))
    }
}
