package com.dravono.apps.core.ui.model

import app.presence.PresenceStatus

/**
 * How a person relates to the signed-in user.
 */
enum class ConnectionStatus {
    SELF,
    CONNECTED,
    INVITED,
    PENDING,
    NOT_CONNECTED,
    RECORD;

    companion object {
        /**
         * No presence status means no connection.
         */
        fun from(status: PresenceStatus?): ConnectionStatus = when (status) {
            PresenceStatus.SELF -> SELF
            PresenceStatus.CONNECTED -> CONNECTED
            PresenceStatus.PENDING -> PENDING
            PresenceStatus.RECORD -> RECORD
            null -> NOT_CONNECTED
        }

        /**
         * Reads a stored status name; an unknown or missing name means no connection.
         */
        fun parse(name: String?): ConnectionStatus =
            values().firstOrNull { it.name == name } ?: NOT_CONNECTED
    }
}
