/*
 * Turns the call client's session events into VideoCallState for the screen and into a name-sorted
 * participant list for the communicator. connect must come first: it stores the communicator,
 * applies the meeting config and may load a discussion. The lifecycle calls then connect, pause,
 * resume and disconnect the client. Session, stream, status and call-status callbacks push a
 * request into layoutThrottle, which refreshParticipants starts observing on its first call. Each
 * throttled tick rebuilds the sorted items, splits them into main and side lists, switches
 * subscriber video on or off and posts the state.
 */
package com.dravono.apps.feature.chat.video

import app.video.MeetingListRequest
import app.video.VscType
import com.jakewharton.rxrelay3.PublishRelay
import com.opentok.android.Connection
import com.opentok.android.Publisher
import com.opentok.android.Subscriber
import com.dravono.apps.core.data.model.general.Discussion
import com.dravono.apps.core.ui.base.BaseEventViewModel
import com.dravono.apps.data.SessionMode
import com.dravono.apps.feature.chat.video.client.VonageCallClient
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.logging.Logger
import java.util.concurrent.TimeUnit

/**
 * VideoCallPresenter that handles most of the business logic when connecting into a video call
 */
class VideoCallPresenter(
    private val vonageCallClient: VonageCallClient
) : BaseEventViewModel<VideoCallState>(), VonageCallClient.Listener, Comparator<ParticipantItem> {

    /** Returned by [isStateCheckEnabled] */
    private var ready: Boolean = false

    /** Shows a single main participant if compact mode is enabled */
    private var compactMode: Boolean = false

    /** Pending status message for the next layout update */
    private var errorMessage: String? = null

    /** Receives the participant list on each layout update */
    private lateinit var communicator: ParticipantsCommunicator

    /**
     * Posts an empty state before registering as listener, so that later state.copy calls start
     * from a posted state.
     */
    init {
        postState(VideoCallState())
        vonageCallClient.setListener(this)
    }

    /** Latest call status */
    private var callStatus: CallStatus = CallStatus.IDLE

    /** Requests for a throttled layout update */
    private val layoutThrottle: PublishRelay<Int> = PublishRelay.create()

    /** Whether the layout update requests are already observed */
    private var layoutObserved: Boolean = false

    override fun isStateCheckEnabled(): Boolean = ready

    /**
     * Prefers the event person from the connection data, then the channel user converted to a chat
     * participant, and otherwise an unknown participant named "?".
     */
    private fun resolveParticipant(connection: Connection): Participant {
        val data = vonageCallClient.getConnectionData(connection)
        return data.eventPerson?.let { EventPerson(it) }
            ?: data.channelUser?.toChatParticipant()
            ?: UnknownParticipant("?")
    }

    private fun resolveParticipant(subscriber: Subscriber): Participant {
        return resolveParticipant(subscriber.stream.connection)
    }

    /**
     * Must run before any layout update, because updateLayout publishes to the lateinit
     * communicator. The discussion is loaded only when the config carries an id.
     */
    fun connect(communicator: ParticipantsCommunicator, config: MeetingListRequest) {
        this.communicator = communicator
        vonageCallClient.applyConfig(config)
        config.discussionId?.let(::loadLiveDiscussion)
    }

    fun isConnected(): Boolean = vonageCallClient.getSession() != null

    /**
     * Ignores a repeated value so that no redundant layout request is queued.
     */
    fun setCompactMode(value: Boolean) {
        if (compactMode == value) return
        compactMode = value
        requestLayoutUpdate()
    }

    /**
     * Builds the sorted [ParticipantItem] list from the call client's publisher, subscribers and connections
     */
    private fun toParticipantItems(): List<ParticipantItem> {
        // A null local participant yields no publisher item, and filterNotNull below drops that
        // null.
        val localParticipant = vonageCallClient.getLocalParticipant()
        // This maps on the local connection of the user
        val publisherItem = localParticipant?.let {
            PublisherVideo(
                publisher = vonageCallClient.getPublisher(),
                participant = it,
                isSpeaking = false
            )
        }
        val subscribers = vonageCallClient.getSubscribers()
        // Keeps only connections that no subscriber's stream belongs to, so each remote person
        // appears once: as a video when subscribed, otherwise as a connection item.
        val connectionsWithNoStream = vonageCallClient.getConnections().toList().filter { connection ->
            subscribers.none { it.stream?.connection == connection }
        }
        val connectionItems = connectionsWithNoStream.map {
            // This maps on connections without a subscribed stream
            ConnectionItem(it, resolveParticipant(it))
        }
        // Before sorting, the order is subscribers, then publisher, then connections. sortedWith
        // is stable, so items the comparator treats as equal keep this order.
        return subscribers.asSequence()
            .map {
                // This maps on live video streams from subscribers
                SubscriberVideo(
                    subscriber = it,
                    participant = resolveParticipant(it),
                    isSpeaking = false
                )
            }
            .plus(publisherItem)
            .plus(connectionItems)
            .filterNotNull()
            .sortedWith(this)
            .toList()
    }

    /**
     * onStart and onStop connect and disconnect the client, while onResume and onPause only resume
     * or pause it.
     */
    override fun onStart() {
        vonageCallClient.connect()
    }

    override fun onStop() {
        vonageCallClient.disconnect()
    }

    fun onResume() {
        vonageCallClient.resume()
    }

    fun onPause() {
        vonageCallClient.pause()
    }

    /**
     * Subscribes to layout requests on the first call only. Requests pushed before that are lost,
     * because a PublishRelay keeps no value.
     */
    fun refreshParticipants() {
        vonageCallClient.refreshSubscribers()
        if (!layoutObserved) {
            layoutObserved = true
            observeLayoutUpdates()
        }
    }

    fun refreshConfig() {
        vonageCallClient.refreshSettings()
    }

    /**
     * The settings are refreshed after each session mode change.
     */
    override fun onSessionModeChanged(previous: SessionMode, current: SessionMode) {
        super.onSessionModeChanged(previous, current)
        refreshConfig()
    }

    /**
     * Fetches on the io scheduler. The result is posted as state.discussion; an error is logged
     * and its message posted as errorMessage.
     */
    private fun loadLiveDiscussion(discussionId: String) {
        addDisposable(
            eventsRepository.getProgramDiscussion(discussionId)
                .subscribeOn(schedulerProvider.ioScheduler)
                .subscribeBy(onError = ::onLiveDiscussionError, onNext = ::onLiveDiscussion)
        )
    }

    private fun onLiveDiscussion(it: Discussion) {
        postState(state.copy(discussion = it))
    }

    private fun onLiveDiscussionError(throwable: Throwable) {
        Logger.e(throwable)
        val message = exceptionHandler.getErrorMessage(throwable)
        postState(state.copy(errorMessage = message))
    }

    override fun onStreamUpdated(streamId: String, audioEnabled: Boolean, videoEnabled: Boolean) {
        requestLayoutUpdate()
    }

    override fun onSessionUpdated(publisher: Publisher?, connections: Set<Connection>, subscribers: Set<Subscriber>) {
        requestLayoutUpdate()
    }

    /**
     * Rebuilds at once without going through the throttle. With a null status the current call
     * status stays, and the posted errorMessage is cleared to null.
     */
    override fun onSessionReset() {
        updateLayout()
    }

    /**
     * Requests a layout update through the throttle
     */
    private fun requestLayoutUpdate() {
        layoutThrottle.accept(0)
    }

    /**
     * Observes the throttled layout update requests, resubscribing on error
     */
    private fun observeLayoutUpdates() {
        // throttleLatest emits the first request at once, then at most one per 750 ms, keeping the
        // newest. Requests at 0, 100 and 400 ms give updates near 0 and 750 ms.
        addDisposable(
            layoutThrottle.observeOn(schedulerProvider.computationScheduler)
                .throttleLatest(750, TimeUnit.MILLISECONDS)
                .subscribeBy(
                    onError = {
                        Logger.d(it, "Error while observing updateLayoutThrottle, resubscribing")
                        observeLayoutUpdates()
                    },
                    onNext = {
                        val status = errorMessage.also {
                            // Reads and clears the pending message, so it appears in one update
                            // only.
                            errorMessage = null
                        }
                        updateLayout(callStatus, status)
                    }
                )
        )
    }

    private fun updateLayout(
        status: CallStatus? = null,
        errorMessage: String? = null
    ) {
        val participants = toParticipantItems()
        val settings = vonageCallClient.getSettings()
        // Roundtable audio puts everyone in the main list, compact mode keeps one, and otherwise
        // six are kept. With compact mode and four participants: one main item and three side
        // items.
        val maxCount = when {
            settings.layoutMode == VscType.ROUNDTABLE_AUDIO -> Int.MAX_VALUE
            compactMode -> 1
            else -> 6
        }
        val mainParticipants = participants
            .take(maxCount)
            .onEach {
                val subscriber = (it as? SubscriberVideo)?.subscriber
                // Main items need video, so any subscriber whose video was switched off is
                // switched back on.
                if (subscriber != null && !subscriber.subscribeToVideo) {
                    subscriber.subscribeToVideo = true
                }
            }
        // Side items start after the main items, have video unsubscribed and are capped at
        // 31. With 40 participants and six main: 6 main, 31 side, 37 shown.
        val sideParticipants = participants
            .asSequence()
            .drop(mainParticipants.size)
            .map { item ->
                val subscriber = (item as? SubscriberVideo)?.subscriber
                if (subscriber != null) {
                    subscriber.subscribeToVideo = false
                }
                item.participant
            }
            .take(31)
            .toMutableList()
        // The extra CustomField carries the total and shown counts, and it is added only when some
        // participants were left out. In roundtable audio every item is main, so it never appears.
        val shownParticipants = mainParticipants.size + sideParticipants.size
        if (shownParticipants < participants.size) {
            sideParticipants.add(CustomField(participants.size, shownParticipants))
        }
        val publisher = vonageCallClient.getPublisher()
        // A missing publisher reports both video and audio as off.
        val publishVideo = publisher?.publishVideo ?: false
        val publishAudio = publisher?.publishAudio ?: false
        val handRaiseEnabled = settings.isHandRaiseEnabled

        postState(
            state.copy(
                callStatus = status ?: state.callStatus,
                mainParticipants = mainParticipants,
                sideParticipants = sideParticipants,
                publishVideo = publishVideo,
                publishAudio = publishAudio,
                handRaiseEnabled = handRaiseEnabled,
                errorMessage = errorMessage
            )
        )
        // Publishes every participant, not only the shown ones, sorted by name.
        communicator.publishParticipants(participants.sortedBy { it.participant.name }.map { it.participant })
    }

    override fun onStatusMessage(message: String?) {
        errorMessage = message
        requestLayoutUpdate()
    }

    /**
     * Stores the status for the next throttled update, which passes it into the state.
     */
    override fun onCallStatusChanged(status: CallStatus) {
        callStatus = status
        requestLayoutUpdate()
    }

    /**
     * Compare publisher and subscribers
     *
     * Local participant first, then items with video enabled, then raised hands,
     * then subscriber videos; all others are equal
     */
    override fun compare(first: ParticipantItem, second: ParticipantItem): Int {
        // The checks run in order, so the first rule on which the items differ decides. A raised
        // hand without video still sorts after any item with video. When both items are the local
        // participant, the result is -1.
        return when {
            first.id == vonageCallClient.getLocalParticipantId() -> -1
            second.id == vonageCallClient.getLocalParticipantId() -> 1
            first.isVideoEnabled && !second.isVideoEnabled -> -1
            !first.isVideoEnabled && second.isVideoEnabled -> 1
            first.isHandRaised && !second.isHandRaised -> -1
            !first.isHandRaised && second.isHandRaised -> 1
            first is SubscriberVideo && second !is SubscriberVideo -> -1
            first !is SubscriberVideo && second is SubscriberVideo -> 1
            else -> 0
        }
    }

    companion object

}
