/*
 * Fronts the API client for connection requests, meeting requests and notifications, and keeps a
 * live count of unseen notifications. The count sits in a relay seeded with 0 and is exposed as a
 * Flowable that keeps only the latest value under backpressure. Polling starts at construction: an
 * interval on the computation scheduler fires at once and then every 30 seconds, and each tick
 * calls refreshUnseenCount. resetUnseenCount pushes the counter the server returns into the same
 * relay, and observeChangedRequestIds merges the client's accept and reject relays.
 */
package com.dravono.apps.core.data

import com.jakewharton.rxrelay3.BehaviorRelay
import com.dravono.apps.android.coreapi.fragment.ConnectionRequest
import com.dravono.apps.android.coreapi.fragment.MeetingRequest
import com.dravono.apps.android.coreapi.notifications.NotificationsQuery
import app.api.ApiClient
import app.data.DatabaseRepository
import app.paging.CursorPaginatedResponse
import scheduler.SchedulerProvider
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.logging.Logger
import java.util.concurrent.TimeUnit

class NotificationRepository(
        private val coreClient: ApiClient,
        db: DatabaseRepository,
        private val schedulerProvider: SchedulerProvider
) {

    private companion object {
        const val COUNTER_REFRESH_INTERVAL_MS = 30000L
    }

    private val unseenCountRelay = BehaviorRelay.createDefault(0)

    private val unseenCountFlow = unseenCountRelay.toFlowable(BackpressureStrategy.LATEST)

    private var refreshSubscription: Disposable? = null
    private var pollSubscription: Disposable? = null
    @Volatile
    private var isRefreshing: Boolean = false

    init {
        startPolling()
    }

    private fun startPolling() {
        pollSubscription = Observable.interval(0L, COUNTER_REFRESH_INTERVAL_MS, TimeUnit.MILLISECONDS,
                schedulerProvider.computationScheduler)
                .subscribeBy { refreshUnseenCount() }
    }

    fun acceptConnectionRequest(requestId: String): Completable =
            coreClient.acceptRequest(requestId)

    fun declineConnectionRequest(requestId: String): Completable =
            coreClient.rejectRequest(requestId)

    fun getConnectionRequests(skip: Int, before: String?): Observable<CursorPaginatedResponse<ConnectionRequest>> =
            coreClient.fetchConnectionRequests(skip, before)

    fun getMeetingRequests(skip: Int, before: String?): Observable<CursorPaginatedResponse<MeetingRequest>> =
            coreClient.fetchMeetingRequests(skip, before)

    fun getNotifications(before: String?): Observable<NotificationsQuery.Data> =
            coreClient.fetchNotifications(before)

    fun getUnseenCount(): Flowable<Int> = unseenCountFlow

    fun dismissRequests(vararg ids: String): Completable =
            coreClient.markNotificationsSeen(*ids)

    fun observeChangedRequestIds(): Observable<String> = Observable.merge(
            coreClient.acceptRequestRelay,
            coreClient.rejectRequestRelay
    )

    fun refreshUnseenCount() {
        synchronized(this) {
            // The check and the set run under the instance lock, so only one refresh starts at a
            // time. The flag is volatile because doFinally clears it on another thread, outside
            // the lock.
            if (isRefreshing) return
            isRefreshing = true
        }

        refreshSubscription?.dispose()
        // Errors are only logged, so the relay keeps its previous count. doFinally clears
        // isRefreshing after completion, error or disposal, so the next poll tick can refresh
        // again.
        refreshSubscription = coreClient.fetchNotificationCounter().map { it!! }
                .subscribeOn(schedulerProvider.ioScheduler)
                .doFinally { isRefreshing = false }
                .subscribeBy(onError = { Logger.d(it, "Error refreshing notification counter.") },
                        onNext = unseenCountRelay::accept)
    }

    fun resetUnseenCount() {
        coreClient.resetNotificationCounter().map { it!! }
                .subscribeOn(schedulerProvider.ioScheduler)
                .subscribeBy(onError = { Logger.d(it, "Error resetting the counter") },
                        onSuccess = unseenCountRelay::accept)
    }
}
