package com.dravono.apps.android.ui.notification

import android.content.res.Resources
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import com.dravono.apps.android.coreapi.notifications.NotificationsQuery
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.core.data.EventRepository
import com.dravono.apps.core.data.NotificationRepository
import com.dravono.apps.core.data.toPageResultWithLimit
import com.dravono.apps.core.ui.base.list.PagingViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.activity.ActivityItem as ActivityNotification
import app.activity.SessionRateActivity
import app.paging.CursorPaginatedResponse
import app.model.ConnectionRequestModel
import app.model.MeetingRequest2
import app.model.RequestItem
import app.model.RequestState
import app.logging.Logger
import util.nullIfEmpty
import extensions.replaceAt

/**
 * Builds the notification list in a fixed layout: an optional connection-request section, an
 * optional meeting-request section, the activities header, then the activity items.
 */
class NotificationListViewModel(
    res: Resources,
    private val eventsMemoryCache: EventRepository,
    private val notificationRepository: NotificationRepository,
    private val notificationMapper: ActivityNotificationMapper
) : PagingViewModel<NotificationItem, NotificationsViewState>() {

    private val resourcesRef = res

    override fun createState() = NotificationsViewState(items = emptyList())

    private val activitiesHeader = res.getString(
        R.string.notifications_header_activities
    )

    /**
     * Each section is null when the last page had no requests of that kind. Sections live outside
     * the state so every repost can put them back at the top.
     */
    private var connectionRequestSection: HorizontalRequestGroup? = null
    private var meetingRequestSection: HorizontalRequestGroup? = null
    /**
     * Set to the server total on each page and decremented locally when an activity turns seen.
     * The header's plural text is built from it.
     */
    private var unseenActivityCount = 0
    private var hasUnseenActivities = false
    /**
     * Holds ids whose accept or reject call is in flight. An id is added on subscribe and removed
     * in doFinally, which runs on success, error or dispose.
     */
    private val pendingRequestIds = HashSet<String>()

    override fun onStart() {
        super.onStart()

        observeRatedSessions()
        observeObsoleteRequests()
    }

    private fun observeRatedSessions() {
        addDisposable(
            eventsRepository.observeRatedSessions()
                .subscribeOn(schedulerProvider.ioScheduler)
                .subscribeBy(
                    onNext = ::onSessionUpdated
                )
        )
    }

    /**
     * A changed request id removes that request from both sections. Pending ids are skipped so the
     * local result stays visible until the delayed removal.
     */
    private fun observeObsoleteRequests() {
        addDisposable(
            notificationRepository.observeChangedRequestIds()
                .subscribeOn(schedulerProvider.ioScheduler)
                // Ignore requests whose accept/reject is still in progress
                .filter { synchronized(pendingRequestIds) { !pendingRequestIds.contains(it) } }
                .subscribeBy(
                    onNext = ::onObsoleteRequest
                )
        )
    }

    override fun loadNextPage() {
        if (!isLoggedIn()) {
            postState(
                state = NotificationsViewState(isLoggedIn = false, items = emptyList())
            )

            return
        }

        super.loadNextPage()
    }

    private fun onMarkAsSeen() {
        Logger.debug("All notifications marked as seen!")

        val items = state.items
            .filterIsInstance<ActivityItem>()
            .map { it.copyWithFlag(true) }
            .asSequence()

        // Clearing this removes the mark-all-read action from the rebuilt header.
        hasUnseenActivities = false
        unseenActivityCount -= state.items.filterIsInstance<ActivityItem>().count { !it.activity.isSeen }

        postState(
            state = state.copy(
                items = toListItems(items)
            )
        )
    }

    private fun onRequestAccepted(requestId: String) {
        updateRequestState(requestId, RequestState.ACCEPTED)
        schedulePendingRemoval(requestId)
    }

    private fun onRequestRejected(requestId: String) {
        updateRequestState(requestId, RequestState.REJECTED)
        schedulePendingRemoval(requestId)
    }

    /**
     * The 2.5 s delay keeps the ACCEPTED or REJECTED state on screen before the card is dropped.
     */
    private fun schedulePendingRemoval(requestId: String) {
        scheduleDelayedAction(
            delayInMillis = 2_500L,
            scheduler = schedulerProvider.computationScheduler
        ) {
            onObsoleteRequest(requestId)
        }
    }

    private fun onSessionUpdated(session: ProgramBasicInfo) {
        // Sessions without an evaluation leave the list untouched.
        val eval = session.evaluation ?: return

        val updatedItems = state.items.asSequence()
            .filterIsInstance<ActivityItem>()
            .map { it.activity }
            .filterIsInstance(SessionRateActivity::class.java)
            .filter { it.sessionInfo.id == session.id }
            .map {
                // Only the rate and feedback change. The id is kept so updateActivities can match
                // the activity.
                it.copy(
                    currentRate = eval.grade.toFloat(),
                    feedback = eval.comment
                )
            }
            .toList()

        updateActivities(*updatedItems.toTypedArray())
    }

    /*
     * Replaces the matching activities in the current list and posts the result.
     * Returns whether any of the given activities was found.
     */
    private fun updateActivities(vararg activities: ActivityNotification, errorMessage: String? = null): Boolean {
        // An empty vararg posts no state.
        if (activities.isEmpty()) {
            return false
        }

        val fetchedActivities = state.items
            .filterIsInstance<ActivityItem>()
            .map { it.activity }
            .toMutableList()

        var hasChanged = false

        activities.forEach { updatedActivity ->
            val indexOfActivity = fetchedActivities.indexOfFirst {
                it.id == updatedActivity.id
            }

            if (indexOfActivity >= 0) {
                // The counter drops only on an unseen-to-seen change, and nothing here raises it.
                // A duplicate id in the arguments finds the already-updated entry, so it does not
                // decrement twice.
                if (!fetchedActivities[indexOfActivity].isSeen && updatedActivity.isSeen) {
                    unseenActivityCount--
                }

                fetchedActivities[indexOfActivity] = updatedActivity
                hasChanged = true
            }
        }

        if (!hasChanged) {
            return false
        }

        // Posts a whole new state with hasMoreItems false. Request sections and the header are
        // rebuilt from the fields.
        postState(
            NotificationsViewState(
                items = toListItems(
                    fetchedActivities.asSequence().map { ActivityItem(it) }
                ),
                isRefreshing = isReloading,
                errorMessage = errorMessage
            )
        )

        return hasChanged
    }

    private fun onObsoleteRequest(requestId: String) {
        connectionRequestSection = connectionRequestSection?.removeRequest(requestId)
        meetingRequestSection = meetingRequestSection?.removeRequest(requestId)

        val activities = state.items.asSequence()
            .filterIsInstance<ActivityItem>()

        postState(
            NotificationsViewState(
                items = toListItems(
                    items = activities
                )
            )
        )
    }

    private fun onRequestError(error: Throwable, requestId: String) {
        Logger.error("Error accepting/rejecting requestId: $requestId")

        val errorMsg = exceptionHandler.getErrorMessage(error)

        updateRequestState(
            requestId = requestId,
            state = RequestState.IDLE,
            isSeen = true,
            errorMessage = errorMsg
        )
    }

    private fun updateRequestSection(
        section: HorizontalRequestGroup,
        requestId: String,
        state: RequestState?,
        isSeen: Boolean,
    ): HorizontalRequestGroup {
        val requestIndex = section.requests.indexOfFirst {
            it.id == requestId
        }

        // An unknown id returns the section unchanged. Both sections are tried because the id may
        // sit in either.
        if (requestIndex < 0) {
            return section
        }

        val request = section.requests[requestIndex]
        // Same rule as for activities: an unseen request turning seen takes 3 unseen down to 2.
        val unseenCountChange = if (!request.isSeen && isSeen) -1 else 0

        // A null state keeps the current one, so markRequestAsSeen only flips the seen flag.
        val updatedRequest = request.withState(
            state = state ?: request.state,
            isSeen = isSeen
        )

        return section.copy(
            requests = section.requests.replaceAt(requestIndex, updatedRequest),
            unseenCount = section.unseenCount + unseenCountChange
        )
    }

    private fun updateRequestState(
        requestId: String,
        state: RequestState? = null,
        isSeen: Boolean = true,
        errorMessage: String? = null,
    ) {
        connectionRequestSection = connectionRequestSection?.let {
            updateRequestSection(
                it,
                requestId,
                state,
                isSeen
            )
        }

        meetingRequestSection = meetingRequestSection?.let {
            updateRequestSection(
                it,
                requestId,
                state,
                isSeen
            )
        }

        // `this.` is needed because the `state` parameter shadows the view-model state.
        val activities = this.state.items.asSequence()
            .filterIsInstance<ActivityItem>()

        postState(
            NotificationsViewState(
                items = toListItems(activities),
                errorMessage = errorMessage
            )
        )
    }

    private fun toListItems(items: Sequence<ActivityItem>): List<NotificationItem> {
        // Order is connection requests, meeting requests, header, then activities. Null sections
        // are dropped, and the header is always present and recomputed from the counters.
        return sequenceOf(connectionRequestSection, meetingRequestSection, createActivitiesHeader())
            .filterNotNull()
            .plus(items)
            .toList()
    }

    override fun onReset() {
        postState(
            NotificationsViewState(
                items = listOf(LoadingItem2, LoadingItem, LoadingItem),
                isRefreshing = true
            )
        )
    }

    override fun onNextPageStart() {
        // Append a loading item at the end of the list
        val itemsWithLoading = state.items + LoadingItem

        postState(
            NotificationsViewState(
                items = itemsWithLoading
            )
        )
    }

    override fun onPageError(throwable: Throwable) {
        Logger.error(throwable, "Error fetching new page!")

        val errorMessage = exceptionHandler.getErrorMessage(throwable)
        // Both loading item types are stripped so the error state shows only real items.
        val itemsWithoutLoading = state.items.filterNot {
            it is LoadingItem2 || it is LoadingItem
        }

        postState(
            NotificationsViewState(
                items = itemsWithoutLoading,
                isRefreshing = isReloading,
                errorMessage = errorMessage
            )
        )
    }

    override fun publishItems(items: List<NotificationItem>) {
        postState(
            NotificationsViewState(
                items = items
            )
        )
    }

    override fun nextPageSource(): Observable<CursorPaginatedResponse<NotificationItem>> {
        return notificationRepository.getNotifications(currentKey)
            .doOnNext {
                // doOnNext runs before map, so each page's response replaces both request
                // sections.
                connectionRequestSection = buildConnectionRequestsSection(it)
                meetingRequestSection = buildMeetingRequestsSection(it)
            }
            .map { data ->
                unseenActivityCount = data.activityUnseenCount.totalCount

                val items = mutableListOf<ActivityItem>()

                data.activities.nodes.forEach {
                    // Once any loaded activity is unseen this stays true. It is only cleared in
                    // onMarkAsSeen.
                    if (!hasUnseenActivities) {
                        hasUnseenActivities = it.fragments.activity?.seen?.not() ?: false
                    }

                    // A node with no activity fragment, or one the mapper returns null for, is
                    // skipped.
                    val item = it.fragments.activity?.run {
                        notificationMapper.toActivityItem(this)
                    }?.run {
                        ActivityItem(this)
                    } ?: return@forEach

                    items.add(item)
                }

                // The total count lets paging decide whether more pages remain.
                data.activities.pageInfo.fragments.pageInfoBis.toPageResultWithLimit(
                    items,
                    data.activities.totalCount
                )
            }
    }

    private fun createActivitiesHeader(): Header {
        // With 3 unseen and an unseen activity loaded, the title gets " " plus the plural text and
        // the mark-all-read action appears. With unseen count > 0 but no unseen activity loaded,
        // the suffix has no action. Otherwise the plain title is used.
        val (nbUnread, seeAllText) = when {
            (unseenActivityCount > 0) && hasUnseenActivities -> {
                " " + resourcesRef.getQuantityString(
                    R.plurals.notification_new_items,
                    unseenActivityCount,
                    unseenActivityCount
                ) to resourcesRef.getString(R.string.notification_mark_all_read)
            }
            (unseenActivityCount > 0) && hasUnseenActivities.not() -> {
                " " + resourcesRef.getQuantityString(
                    R.plurals.notification_new_items,
                    unseenActivityCount,
                    unseenActivityCount
                ) to null
            }
            else -> {
                "" to null
            }
        }

        return Header(
            id = "activities",
            text = activitiesHeader + nbUnread,
            actionButton = seeAllText
        )
    }

    private fun buildConnectionRequestsSection(
        data: NotificationsQuery.Data
    ): HorizontalRequestGroup? {
        // Nodes without a fragment are dropped. An empty result yields a null section, which
        // toListItems omits.
        val requests = data.connectionRequests.nodes
            .mapNotNull { node ->
                node.fragments.connectionRequest
            }
            .map {
                ConnectionRequestModel.transform(it) as RequestItem
            }
            .nullIfEmpty() ?: return null

        val headerText = resourcesRef.getString(R.string.notifications_header_connection_requests)

        return HorizontalRequestGroup(
            ConnectionRequestSectionId,
            headerText,
            requests,
            data.connectionRequests.totalCount,
            data.connectionRequestUnseenCount.totalCount
        )
    }

    private fun buildMeetingRequestsSection(
        data: NotificationsQuery.Data
    ): HorizontalRequestGroup? {
        val requests = data.meetingRequests.nodes
            .mapNotNull { node ->
                node.fragments.meetingRequest
            }
            .map { meetingRequest ->
                MeetingRequest2.transform(
                    meetingRequest,
                    eventsMemoryCache
                ) as RequestItem
            }
            .nullIfEmpty() ?: return null

        val headerText = resourcesRef.getString(R.string.notifications_header_meeting_requests)

        return HorizontalRequestGroup(
            MeetingRequestSectionId,
            headerText,
            requests,
            data.meetingRequests.totalCount,
            data.meetingRequestsUnseenCount.totalCount
        )
    }

    /**
     * Keeps only ActivityItems, dropping sections, header and loading items. Duplicates by id keep
     * the first, then sections and the header are re-prepended.
     */
    override fun mergeItems(current: List<NotificationItem>, new: List<NotificationItem>): List<NotificationItem> {
        return toListItems(
            super.mergeItems(current, new)
                .asSequence()
                .filterIsInstance<ActivityItem>()
                .distinctBy {
                    it.id
                }
        )
    }

    fun retry() {
        notificationRepository.resetUnseenCount()
    }

    // region Callbacks

    fun requestAccepting(requestId: String) {
        // LOADING is shown before the network call starts.
        updateRequestState(
            requestId,
            RequestState.LOADING
        )

        addDisposable(
            notificationRepository.acceptConnectionRequest(requestId)
                .subscribeOn(schedulerProvider.ioScheduler)
                .doOnSubscribe {
                    // Added on subscribe so a change event for this id during the call is filtered
                    // out.
                    synchronized(pendingRequestIds) { pendingRequestIds.add(requestId) }
                }
                .doFinally {
                    synchronized(pendingRequestIds) { pendingRequestIds.remove(requestId) }
                }
                .subscribeBy(
                    onError = {
                        onRequestError(it, requestId)
                    },
                    onComplete = {
                        onRequestAccepted(requestId)
                    }
                )
        )
    }

    fun markRequestRejecting(requestId: String) {
        updateRequestState(
            requestId,
            RequestState.LOADING
        )

        addDisposable(
            notificationRepository.declineConnectionRequest(requestId)
                .subscribeOn(schedulerProvider.ioScheduler)
                .doOnSubscribe {
                    synchronized(pendingRequestIds) { pendingRequestIds.add(requestId) }
                }
                .doFinally {
                    synchronized(pendingRequestIds) { pendingRequestIds.remove(requestId) }
                }
                .subscribeBy(
                    onError = {
                        onRequestError(it, requestId)
                    },
                    onComplete = {
                        onRequestRejected(requestId)
                    }
                )
        )
    }

    fun markActivityAsSeen(activity: ActivityNotification) {
        // An already-seen activity triggers neither a local update nor a server call.
        if (activity.isSeen) {
            return
        }

        val updatedActivity = activity.withSeen(true)

        // The local update comes first so the UI shows it as seen at once. A server failure is
        // only logged and the local change stays.
        updateActivities(updatedActivity)

        markActivityAsSeenRemote(updatedActivity)
    }

    private fun markActivityAsSeenRemote(item: ActivityNotification) {
        notificationRepository.dismissRequests(item.id)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = {
                    Logger.error(it, "Error marking notification as seen: $item")
                },
                onComplete = {
                    Logger.debug("Notification marked as seen: $item")
                }
            )
    }

    fun markRequestAsSeen(requestId: String) {
        updateRequestState(
            requestId,
            state = null
        )

        // As with activities, a failure here is only logged and the local seen flag stays.
        notificationRepository.dismissRequests(requestId)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = {
                    Logger.error("Error marking request as seen: $requestId")
                },
                onComplete = {
                    Logger.debug("Marked request as seen: $requestId")
                }
            )
    }

    fun markAllAsSeen() {
        // Only activities currently loaded are sent.
        val activityIds = state.items
            .filterIsInstance<ActivityItem>()
            .map { it.id }

        addDisposable(
            notificationRepository.dismissRequests(
                *activityIds.toTypedArray()
            ).subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainScheduler)
                .subscribeBy(
                    onError = ::onMarkAsSeenError,
                    onComplete = ::onMarkAsSeen
                )
        )
    }

    private fun onMarkAsSeenError(throwable: Throwable) {
        Logger.error(throwable, "Error marking notifications as seen!")

        val errorMessage = exceptionHandler.getErrorMessage(throwable)

        // Existing items are kept and only the error message is added.
        postState(
            state.copy(
                errorMessage = errorMessage
            )
        )
    }
    // endregion

    // region LoadMore

    override fun notifyItemsInserted(start: Int, count: Int) {
        // disabled
    }

    // endregion

    companion object {
        private const val ConnectionRequestSectionId = "connection_requests"
        private const val MeetingRequestSectionId = "meeting_requests"
    }
}
