package com.dravono.apps.feature.people.connection

import android.os.Bundle

/**
 * The arguments of commonConnectionsFragment in the people carousel graph (ConnectionActions'
 * ActionCommonConnections writes them).
 */
data class CommonConnectionsFragmentArgs(val userId: String, val eventId: String?) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CommonConnectionsFragmentArgs {
            val userId = requireNotNull(bundle.getString("userId")) { "Required argument \"userId\" is missing" }
            return CommonConnectionsFragmentArgs(userId, bundle.getString("eventId"))
        }
    }
}
