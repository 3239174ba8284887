/*
 * Maps raw GraphQL presence status strings to enum constants.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_UserPresenceStatusEnum(override val rawValue: String) : EnumValue {
    ONLINE(rawValue = "ONLINE"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__(rawValue = "UNKNOWN__");

    companion object {
        /**
         * Any string without an exact, case-sensitive match becomes UNKNOWN__ instead of throwing,
         * so new server values do not fail parsing.
         */
        fun safeValueOf(rawValue: String): Core_UserPresenceStatusEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
