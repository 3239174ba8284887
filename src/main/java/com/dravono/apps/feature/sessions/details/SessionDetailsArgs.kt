package com.dravono.apps.feature.sessions.details

import org.threeten.bp.ZonedDateTime
import java.io.Serializable

/**
 * What the details page shows of a session before its data is loaded.
 */
data class SessionDetailsArgs(
    val id: String,
    val name: String,
    val startsAt: ZonedDateTime,
    val endsAt: ZonedDateTime,
    val followed: Boolean,
    val followersCount: Int
) : Serializable
