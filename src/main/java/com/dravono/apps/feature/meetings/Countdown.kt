package com.dravono.apps.feature.meetings

import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime as DateTime

/**
 * Time left until a meeting starts.
 */
data class Countdown(val startDateTime: DateTime) {
    val duration: Duration
        get() = Duration.between(DateTime.now(), startDateTime)
}
