/*
 * Converts a playlist view's arguments to and from an Android Bundle; toBundle and fromBundle both
 * use the property names as keys, so a key renamed in one must be renamed in the other.
 */
package com.dravono.apps.feature.sessions.playlist

import android.os.Bundle

/**
 * A playlist view of an event; startSessionId is the position of the session to start with.
 */
data class PlaylistArguments(
    val viewId: String,
    val eventId: String,
    val label: String,
    val startSessionId: Int
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("viewId", viewId)
        result.putString("eventId", eventId)
        result.putString("label", label)
        result.putInt("startSessionId", startSessionId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlaylistArguments {
            bundle.classLoader = PlaylistArguments::class.java.classLoader
            // An absent string key fails with IllegalArgumentException naming that key, while an
            // absent startSessionId reads back as 0.
            fun string(key: String) = requireNotNull(bundle.getString(key)) { "Required argument \"$key\" is missing" }
            return PlaylistArguments(string("viewId"), string("eventId"), string("label"), bundle.getInt("startSessionId"))
        }
    }
}
