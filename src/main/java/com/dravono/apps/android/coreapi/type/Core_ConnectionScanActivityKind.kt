/*
 * Enum of connection scan activity kinds, each holding its exact wire string as rawValue.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_ConnectionScanActivityKind(override val rawValue: String) : EnumValue {
    SCAN_RECEIVED(rawValue = "SCAN_RECEIVED"),
    SCAN_SENT(rawValue = "SCAN_SENT"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__(rawValue = "UNKNOWN__");

    companion object {
        /**
         * Case-sensitive lookup over all constants; an empty or unlisted string falls back to
         * UNKNOWN__ rather than throwing.
         */
        fun safeValueOf(rawValue: String): Core_ConnectionScanActivityKind = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
