/*
 * Maps meeting status strings onto eight known constants plus UNKNOWN__.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_MeetingStatus(override val rawValue: String) : EnumValue {
    CONFIRMED(rawValue = "CONFIRMED"),
    CANCELED(rawValue = "CANCELED"),
    DECLINED(rawValue = "DECLINED"),
    PENDING(rawValue = "PENDING"),
    NO_SHOW(rawValue = "NO_SHOW"),
    RESCHEDULED(rawValue = "RESCHEDULED"),
    PAST(rawValue = "PAST"),
    EXPIRED(rawValue = "EXPIRED"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__(rawValue = "UNKNOWN__");

    companion object {
        /**
         * Returns the constant whose rawValue equals the argument exactly, so "RESCHEDULED" gives
         * RESCHEDULED, and anything else, such as "rescheduled", gives UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): Core_MeetingStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
