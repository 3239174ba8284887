package com.dravono.apps.feature.chat.video.client

import android.content.Context
import com.opentok.android.Connection
import com.opentok.android.Publisher
import com.opentok.android.Stream
import time.DateProvider

/**
 * The call's session on the OpenTok stand-in, which has no network: connecting opens the local
 * connection (its id stamped with the connect time) and publishes the local stream; nobody else
 * joins.
 */
class ChatVideoClient(private val dateProvider: DateProvider) {

    var connection: Connection? = null
        private set

    var publisher: Publisher? = null
        private set

    fun connect(context: Context, sessionId: String, name: String, data: String): Publisher {
        val connection = Connection("$sessionId-${dateProvider.now().toInstant().toEpochMilli()}", data)
        val publisher = Publisher(context, name)
        publisher.setStream(Stream(connection.connectionId, name, connection, Stream.StreamVideoType.StreamVideoTypeCamera, true, true))
        this.connection = connection
        this.publisher = publisher
        return publisher
    }

    fun disconnect() {
        connection = null
        publisher = null
    }
}
