package com.dravono.apps.feature.chat.video.client

import android.view.View
import app.chat2.Account
import app.video.MeetingListRequest
import app.video.VscType
import com.dravono.apps.feature.chat.video.CallStatus
import com.dravono.apps.feature.chat.video.Participant
import com.opentok.android.Connection
import com.opentok.android.Publisher
import com.opentok.android.Stream
import com.opentok.android.Subscriber

/**
 * A Vonage (OpenTok) call: the session of a config, its local publisher, the subscribed streams and
 * the other connections. Changes are reported to the [Listener].
 */
interface VonageCallClient {

    interface Listener {
        fun onStreamUpdated(streamId: String, audioEnabled: Boolean, videoEnabled: Boolean)
        fun onSessionUpdated(publisher: Publisher?, connections: Set<Connection>, subscribers: Set<Subscriber>)
        fun onSessionReset()
        fun onStatusMessage(message: String?)
        fun onCallStatusChanged(status: CallStatus)
    }

    /** Who a connection's data names: an event person or a chat user. */
    data class ConnectionData(val eventPerson: PersonData?, val channelUser: Account?)

    data class PersonData(val name: String, val pictureUrl: String?)

    data class Settings(val layoutMode: VscType, val isHandRaiseEnabled: Boolean)

    fun setListener(listener: Listener)

    fun applyConfig(config: MeetingListRequest)

    /** The connected session's id, null while not connected. */
    fun getSession(): String?

    fun getSettings(): Settings

    fun getConnectionData(connection: Connection): ConnectionData

    fun getLocalParticipant(): Participant?

    fun getLocalParticipantId(): String?

    fun getPublisher(): Publisher?

    fun getStreamView(stream: Stream?): View?

    fun getSubscribers(): Set<Subscriber>

    fun getConnections(): Set<Connection>

    fun connect()

    fun disconnect()

    fun resume()

    fun pause()

    fun refreshSubscribers()

    fun refreshSettings()
}
