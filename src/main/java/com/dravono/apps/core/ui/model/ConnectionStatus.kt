package com.dravono.apps.core.ui.model

import app.presence.PresenceStatus
import com.dravono.apps.android.gulfood.R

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

    /**
     * The icon shown beside a person with this status.
     */
    val iconRes: Int
        get() = when (this) {
            SELF, CONNECTED -> R.drawable.ic_status_confirmed
            INVITED, PENDING -> R.drawable.ic_status_pending
            NOT_CONNECTED, RECORD -> R.drawable.ic_status_no_show
        }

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
