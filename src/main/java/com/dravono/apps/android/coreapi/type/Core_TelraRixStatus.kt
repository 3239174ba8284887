/*
 * Lists the statuses CONFIRMED, PENDING_SENT and PENDING_RECEIVED, plus UNKNOWN__ as the fallback.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_TelraRixStatus(override val rawValue: String) : EnumValue {
    CONFIRMED(rawValue = "CONFIRMED"),
    PENDING_SENT(rawValue = "PENDING_SENT"),
    PENDING_RECEIVED(rawValue = "PENDING_RECEIVED"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__(rawValue = "UNKNOWN__");

    companion object {
        /**
         * Matching is exact, so text such as "PENDING" returns UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): Core_TelraRixStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
