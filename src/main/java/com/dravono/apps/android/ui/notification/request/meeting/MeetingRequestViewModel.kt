/*
 * Implements the base presenter's hooks for meeting requests. fetchPage turns each server page
 * into MeetingRequest2 values, updateRequestState rewrites one request, and applyState publishes
 * the screen state. onStart starts a reload and then watches for obsolete requests.
 */
package com.dravono.apps.android.ui.notification.request.meeting

import app.model.MeetingRequest2
import app.model.RequestState
import app.paging.CursorPaginatedResponse
import appstate.AppStateManager
import com.dravono.apps.android.ui.notification.request.BaseNotificationRequestPresenter
import com.dravono.apps.core.data.NotificationRepository
import io.reactivex.rxjava3.core.Observable

/**
 * Pages through the meeting requests the user received; each names its event when it is in memory.
 */
class MeetingRequestViewModel(
    repository: NotificationRepository,
    session: AppStateManager
) : BaseNotificationRequestPresenter<MeetingRequest2, MeetingRequestsState>(repository, session) {

    init {
        // An empty, not-loading state is posted at construction, so observers have a value before
        // the first page arrives.
        postStateImmediately(MeetingRequestsState())
    }

    override fun onStart() {
        refresh()
        observeObsoleteRequests()
    }

    override fun fetchPage(limit: Int, cursor: String?): Observable<CursorPaginatedResponse<MeetingRequest2>> =
        notificationRepository.getMeetingRequests(limit, cursor)
            .map { page -> page.map { MeetingRequest2.transform(it, eventsRepository::getEventFromCache) } }

    override fun updateRequestState(originalRequest: MeetingRequest2, requestState: RequestState, seen: Boolean) =
        originalRequest.withState(requestState, seen)

    override fun applyState(totalCount: Int, unseenCount: Int, isLoading: Boolean, items: List<MeetingRequest2>, errorMessage: String?) {
        // The arguments go in the constructor's own order (items, isLoading, unseenCount,
        // totalCount, errorMessage), which differs from this method's parameter order.
        postState(MeetingRequestsState(items, isLoading, unseenCount, totalCount, errorMessage))
    }
}
