package com.dravono.apps.core.ui.model

import app.presence.PresenceStatus

/**
 * Where the user stands with another person: self, connected, a request sent (PENDING) or received
 * (INVITED), none, or a scanned contact record.
 */
enum class ConnectionStatus {
    SELF,
    CONNECTED,
    PENDING,
    INVITED,
    NOT_CONNECTED,
    RECORD;

    companion object {
        /**
         * A person without a presence status is not connected.
         */
        fun from(status: PresenceStatus?): ConnectionStatus = when (status) {
            PresenceStatus.SELF -> SELF
            PresenceStatus.CONNECTED -> CONNECTED
            PresenceStatus.PENDING -> PENDING
            PresenceStatus.RECORD -> RECORD
            null -> NOT_CONNECTED
        }
    }
}
