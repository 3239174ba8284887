/*
 * Names the activity kinds for meeting requests and reminders; each raw value equals its constant
 * name.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_MeetingActivityKind(override val rawValue: String) : EnumValue {
    MEETING_REQUEST_RECEIVED(rawValue = "MEETING_REQUEST_RECEIVED"),
    MEETING_SENT_ACCEPTED(rawValue = "MEETING_SENT_ACCEPTED"),
    MEETING_SENT_DECLINED(rawValue = "MEETING_SENT_DECLINED"),
    MEETING_CANCELED(rawValue = "MEETING_CANCELED"),
    MEETING_REMINDER_BEFORE(rawValue = "MEETING_REMINDER_BEFORE"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__(rawValue = "UNKNOWN__");

    companion object {
        /**
         * Scans all constants in declaration order and returns UNKNOWN__ when none has an equal
         * rawValue, for example for "MEETING_ACCEPTED".
         */
        fun safeValueOf(rawValue: String): Core_MeetingActivityKind = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
