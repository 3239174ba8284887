/*
 * Round-trips the rating screen's arguments through an Android Bundle, where only sessionId is
 * required and every other value may be null.
 */
package com.dravono.apps.feature.sessions.rate

import android.os.Bundle

/**
 * The session to rate and the rating and feedback given so far.
 */
data class SessionRateArgs(
    val sessionId: String,
    val rating: Float?,
    val feedback: String?,
    val eventId: String?,
    val title: String?
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("sessionId", sessionId)
        // A null rating writes no key at all, since a Bundle float cannot hold null.
        rating?.let { result.putFloat("rating", it) }
        result.putString("feedback", feedback)
        result.putString("eventId", eventId)
        result.putString("title", title)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SessionRateArgs {
            val sessionId = requireNotNull(bundle.getString("sessionId")) { "Required argument \"sessionId\" is missing" }
            // containsKey tells an absent rating apart from 0f, so null survives the round trip;
            // absent strings simply read back as null.
            val rating = if (bundle.containsKey("rating")) bundle.getFloat("rating") else null
            return SessionRateArgs(sessionId, rating, bundle.getString("feedback"), bundle.getString("eventId"), bundle.getString("title"))
        }
    }
}
