/*
 * Enum of connection request activity kinds, each holding its exact wire string as rawValue.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_ConnectionRequestActivityKind(override val rawValue: String) : EnumValue {
    CONNECTION_RECEIVED_ACCEPTED(rawValue = "CONNECTION_RECEIVED_ACCEPTED"),
    CONNECTION_RECEIVED_DECLINED(rawValue = "CONNECTION_RECEIVED_DECLINED"),
    CONNECTION_SENT_ACCEPTED(rawValue = "CONNECTION_SENT_ACCEPTED"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__(rawValue = "UNKNOWN__");

    companion object {
        /**
         * Exact, case-sensitive match over all constants; "connection_sent_accepted", an empty
         * string or any unlisted string returns UNKNOWN__ instead of throwing.
         */
        fun safeValueOf(rawValue: String): Core_ConnectionRequestActivityKind = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
