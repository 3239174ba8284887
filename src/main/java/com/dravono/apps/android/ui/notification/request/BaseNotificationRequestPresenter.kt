package com.dravono.apps.android.ui.notification.request

import appstate.AppStateManager
import com.dravono.apps.core.data.NotificationRepository
import app.paging.CursorPaginatedResponse as CursorPaginatedListResponse
import com.dravono.apps.core.ui.base.BaseEventViewModel
import app.logging.Logger
import app.model.RequestItem
import app.model.RequestState
import app.logging.ErrorLogger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import extensions.replaceAt
import java.util.concurrent.TimeUnit

abstract class BaseNotificationRequestPresenter<T : RequestItem, S : RequestListState<T>>(
    protected val notificationRepository: NotificationRepository,
    private val appStateManager: AppStateManager
) : BaseEventViewModel<S>() {

    private var nextCursor: String? = null

    override fun isStateCheckEnabled(): Boolean = false

    private var loading = false
    private var hasMorePages = true

    private val pendingRequestIds = HashSet<String>()

    protected abstract fun fetchPage(limit: Int, cursor: String?): Observable<CursorPaginatedListResponse<T>>

    protected abstract fun updateRequestState(originalRequest: T, requestState: RequestState, seen: Boolean): T

    fun loadNextPage() {
        if (!loading && hasMorePages) {
            loading = true
            if (appStateManager.isAppActive) {
                postState(isLoading = true)
            }

            val disposable =
                fetchPage(PAGE_SIZE, nextCursor)
                    .subscribeOn(schedulerProvider.ioScheduler)
                    .doFinally {
                        loading = false
                    }
                    .doOnNext {
                        nextCursor = it.endCursor
                        hasMorePages = it.hasNextPage
                    }
                    .subscribeBy(
                        onError = ::onNextPageError,
                        onNext = ::onNextPage
                    )
            addDisposable(disposable)
        }
    }

    override fun refresh() {
        clearDisposables()
        hasMorePages = true
        nextCursor = null
        loadNextPage()
    }

    private fun onNextPage(response: CursorPaginatedListResponse<T>) {
        Logger.debug("Next page")
        nextCursor = response.endCursor
        hasMorePages = response.hasNextPage

        val newList = (state.items.asSequence() + response.results).distinctBy { it.id }.toList()
        val unseenCount = (response.newCount ?: 0)
        postState(
            isLoading = false,
            items = newList,
            unseenCount = unseenCount,
            totalCount = response.totalCount
        )
    }

    private fun onNextPageError(error: Throwable) {
        Logger.error(error, "Error fetching next page of activities!")
        val message = exceptionHandler.getErrorMessage(error)
        postState(isLoading = false, errorMessage = message)
    }

    protected fun reportError(error: String) {
        Logger.error(error)
        ErrorLogger.log(error)
    }

    fun markAsSeen(requestId: String) {
        updateRequest(requestId)
        notificationRepository.dismissRequests(requestId)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                {
                    Logger.error("Error marking request as seen: $requestId")
                },
                {
                    Logger.debug("Marked request as seen: $requestId")
                }
            )
    }

    protected fun observeObsoleteRequests() {
        val disposable = notificationRepository.observeChangedRequestIds()
            .subscribeOn(schedulerProvider.ioScheduler)
            .filter {
                !pendingRequestIds.contains(it)
            }
            .subscribeBy(onNext = ::onObsoleteRequest)
        addDisposable(disposable)
    }

    fun rejectRequest(requestId: String) {
        if (!updateRequest(requestId, RequestState.LOADING)) {
            return
        }

        val disposable = notificationRepository.declineConnectionRequest(requestId)
            .subscribeOn(schedulerProvider.ioScheduler)
            .doOnSubscribe {
                pendingRequestIds.add(requestId)
            }.doFinally {
                pendingRequestIds.remove(requestId)
            }
            .subscribeBy(
                { onRequestActionError(it, requestId) },
                { markRejected(requestId) }
            )
        addDisposable(disposable)
    }

    fun acceptRequest(requestId: String) {
        if (!updateRequest(requestId, RequestState.LOADING)) {
            return
        }

        val disposable = notificationRepository.acceptConnectionRequest(requestId)
            .subscribeOn(schedulerProvider.ioScheduler)
            .doOnSubscribe {
                pendingRequestIds.add(requestId)
            }.doFinally {
                pendingRequestIds.remove(requestId)
            }
            .subscribeBy(
                { onRequestActionError(it, requestId) },
                { markAccepted(requestId) }
            )
        addDisposable(disposable)
    }

    private fun onRequestActionError(error: Throwable, requestId: String) {
        Logger.error("Error accepting/rejecting requestId: $requestId")
        val message = exceptionHandler.getErrorMessage(error)
        val seen = true
        updateRequest(requestId, RequestState.IDLE, seen, message)
    }

    private fun markAccepted(requestId: String) {
        updateRequest(requestId, RequestState.ACCEPTED)
        scheduleRequestRemoval(requestId)
    }

    private fun markRejected(requestId: String) {
        updateRequest(requestId, RequestState.REJECTED)
        scheduleRequestRemoval(requestId)
    }

    private fun scheduleRequestRemoval(requestId: String, delayMs: Long = REQUEST_REMOVAL_DELAY_MS) {
        val disposable = Completable.complete()
            .delay(delayMs, TimeUnit.MILLISECONDS)
            .subscribeBy(onComplete = {
                val filteredItems = state.items.filter {
                    it.id != requestId
                }
                postState(items = filteredItems)
            })
        addDisposable(disposable)
    }

    private fun updateRequest(
        requestId: String,
        requestState: RequestState? = null,
        seen: Boolean = true,
        errorMessage: String? = null
    ): Boolean {
        val items = state.items
        val index = items.indexOfFirst { it.id == requestId }
        if (index < 0) {
            return false
        }
        val originalRequest = items[index]
        val resultState = requestState ?: originalRequest.state
        // An unseen request that is now marked as seen lowers the unseen count
        val resultUnseenCount = if (!originalRequest.isSeen && seen) {
            state.unseenCount - 1
        } else {
            state.unseenCount
        }
        postState(
            unseenCount = resultUnseenCount,
            items = items.replaceAt(index, updateRequestState(originalRequest, resultState, seen)),
            errorMessage = errorMessage
        )
        return true
    }

    private fun onObsoleteRequest(requestId: String) {
        val filteredItems = state.items.filter {
            it.id != requestId
        }
        postState(items = filteredItems)
    }

    protected abstract fun applyState(
        totalCount: Int,
        unseenCount: Int,
        isLoading: Boolean,
        items: List<T>,
        errorMessage: String?
    )

    private fun postState(
        totalCount: Int = state.totalCount,
        unseenCount: Int = state.unseenCount,
        isLoading: Boolean = state.isLoading,
        items: List<T> = state.items,
        errorMessage: String? = null
    ) {
        applyState(totalCount, unseenCount, isLoading, items, errorMessage)
    }

    companion object {
        private const val PAGE_SIZE = 25
        private const val REQUEST_REMOVAL_DELAY_MS = 2500L
    }
}
