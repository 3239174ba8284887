/*
 * Drives the video screen's call through ChatVideoClient: applyConfig stores the meeting config,
 * derives the settings and connects, and connect opens the session once, naming the signed-in user
 * in JSON connection data that getConnectionData parses back. Each change reaches the single
 * listener, and the session update always arrives later on the main scheduler. Subscribers and
 * connections are always empty, so the publisher is the only stream ever reported.
 */
package com.dravono.apps.feature.chat.video.client

import android.content.Context
import app.common2.ErrorMessageMapper
import app.video.MeetingListRequest
import app.video.VscType
import com.dravono.apps.core.data.AuthRepository
import com.dravono.apps.core.data.ChatRepository
import com.dravono.apps.feature.chat.video.CallStatus
import com.dravono.apps.feature.chat.video.EventPerson
import com.dravono.apps.feature.chat.video.Participant
import com.google.gson.Gson
import com.opentok.android.Connection
import com.opentok.android.Publisher
import com.opentok.android.Subscriber
import scheduler.SchedulerProvider

/**
 * The [VonageCallClient] of the video screen. Its session is [ChatVideoClient]'s, joined once the
 * config is applied: the signed-in person publishes, under a connection whose data (JSON) names
 * them; no other connection or subscriber joins.
 */
class ChatVideoManager(
    private val context: Context,
    chatRepository: ChatRepository,
    errorMessageMapper: ErrorMessageMapper,
    private val gson: Gson,
    private val authRepository: AuthRepository,
    private val chatVideoClient: ChatVideoClient,
    private val schedulerProvider: SchedulerProvider
) : VonageCallClient {

    /**
     * Null until setListener; every report made before then is dropped.
     */
    private var listener: VonageCallClient.Listener? = null

    /**
     * Null until applyConfig; connect and refreshSettings return early while it is null.
     */
    private var config: MeetingListRequest? = null

    /**
     * Holds until a config arrives: video call layout with hand raise off.
     */
    private var settings = VonageCallClient.Settings(VscType.VIDEO_CALL, false)

    override fun setListener(listener: VonageCallClient.Listener) {
        this.listener = listener
    }

    /**
     * Settings are derived before connecting, so the first session update already carries them;
     * each of the two steps posts its own update.
     */
    override fun applyConfig(config: MeetingListRequest) {
        this.config = config
        refreshSettings()
        connect()
    }

    /**
     * Null while disconnected even when a config is set; once connected it is the config's room
     * id.
     */
    override fun getSession(): String? = chatVideoClient.connection?.let { config?.roomId }

    override fun getSettings(): VonageCallClient.Settings = settings

    /**
     * Reads back the JSON that connect writes, so the data names an event person and never a chat
     * user.
     */
    override fun getConnectionData(connection: Connection): VonageCallClient.ConnectionData =
        VonageCallClient.ConnectionData(gson.fromJson(connection.data, VonageCallClient.PersonData::class.java), null)

    override fun getLocalParticipant(): Participant? =
        chatVideoClient.connection?.let { EventPerson(getConnectionData(it).eventPerson) }

    /**
     * The stream id, which ChatVideoClient sets to the connection id.
     */
    override fun getLocalParticipantId(): String? = chatVideoClient.publisher?.stream?.streamId

    override fun getPublisher(): Publisher? = chatVideoClient.publisher

    override fun getSubscribers(): Set<Subscriber> = emptySet()

    override fun getConnections(): Set<Connection> = emptySet()

    override fun connect() {
        val config = config ?: return
        // A second call while connected returns here, so a repeated connect opens no new session.
        if (chatVideoClient.connection != null) return
        val self = authRepository.selfUser
        // With no signed-in user the name is empty and the picture null.
        val name = self?.name ?: ""
        val data = gson.toJson(VonageCallClient.PersonData(name, self?.image))
        chatVideoClient.connect(context, config.roomId, name, data)
        // CONNECTED is reported at once; the session update follows later on the main scheduler.
        listener?.onCallStatusChanged(CallStatus.CONNECTED)
        refreshSubscribers()
    }

    override fun disconnect() {
        // Only the session is dropped; the config and settings stay, so connect can rejoin the
        // same room.
        chatVideoClient.disconnect()
        listener?.onSessionReset()
    }

    override fun resume() {
        // Turns both video and audio on; pause turns both off.
        setPublishing(true)
    }

    override fun pause() {
        setPublishing(false)
    }

    // As the SDK's session does, the update arrives later on the main thread.
    override fun refreshSubscribers() {
        schedulerProvider.mainScheduler.scheduleDirect { listener?.onSessionUpdated(getPublisher(), getConnections(), getSubscribers()) }
    }

    /**
     * Settings follow the config: its call type is the layout, and a moderated stage lets
     * participants raise their hand.
     */
    override fun refreshSettings() {
        val config = config ?: return
        // Example: a config with a moderated stage gives hand raise on, with its call type as the
        // layout.
        settings = VonageCallClient.Settings(config.vscType, config.isModeratedStage)
        refreshSubscribers()
    }

    private fun setPublishing(enabled: Boolean) {
        val publisher = getPublisher() ?: return
        publisher.publishVideo = enabled
        publisher.publishAudio = enabled
        val stream = publisher.stream ?: return
        // Reports what the stream says it carries, not the flags just set.
        listener?.onStreamUpdated(stream.streamId, stream.hasAudio(), stream.hasVideo())
    }
}
