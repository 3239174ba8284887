/*
 * Names the activity kinds for exhibitor meeting assignments; each raw value equals its constant
 * name.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_ExhibitorMeetingAssignedActivityKind(override val rawValue: String) : EnumValue {
    EXHIBITOR_MEETING_ASSIGNED_SENT_ACCEPTED(rawValue = "EXHIBITOR_MEETING_ASSIGNED_SENT_ACCEPTED"),
    EXHIBITOR_MEETING_ASSIGNED_TO_ME(rawValue = "EXHIBITOR_MEETING_ASSIGNED_TO_ME"),
    EXHIBITOR_MEETING_ASSIGNED_REMINDER_BEFORE(rawValue = "EXHIBITOR_MEETING_ASSIGNED_REMINDER_BEFORE"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__(rawValue = "UNKNOWN__");

    companion object {
        /**
         * Scans values() in declaration order on every call and returns the first constant with an
         * equal rawValue. When none matches, as for "EXHIBITOR_MEETING", it returns UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): Core_ExhibitorMeetingAssignedActivityKind = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
