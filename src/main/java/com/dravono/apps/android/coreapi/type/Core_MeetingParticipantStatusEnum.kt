/*
 * Lists the statuses of a meeting participant; each raw value equals its constant name.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_MeetingParticipantStatusEnum(override val rawValue: String) : EnumValue {
    CONFIRMED(rawValue = "CONFIRMED"),
    DECLINED(rawValue = "DECLINED"),
    NO_SHOW(rawValue = "NO_SHOW"),
    PENDING(rawValue = "PENDING"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__(rawValue = "UNKNOWN__");

    companion object {
        /**
         * Matching is exact: "Confirmed" or "NO SHOW" give UNKNOWN__, and only "CONFIRMED" or
         * "NO_SHOW" match.
         */
        fun safeValueOf(rawValue: String): Core_MeetingParticipantStatusEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
