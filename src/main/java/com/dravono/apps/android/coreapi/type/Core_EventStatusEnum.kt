/*
 * Maps the event status strings onto constants, with UNKNOWN__ as the fallback.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_EventStatusEnum(override val rawValue: String) : EnumValue {
    UPCOMING(rawValue = "UPCOMING"),
    ON_GOING(rawValue = "ON_GOING"),
    PAST(rawValue = "PAST"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__(rawValue = "UNKNOWN__");

    companion object {
        /**
         * Matching on rawValue is exact and case-sensitive, so safeValueOf("upcoming") yields
         * UNKNOWN__ where valueOf would throw.
         */
        fun safeValueOf(rawValue: String): Core_EventStatusEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
