/*
 * Enum of badge types exchanged as GraphQL enum strings. safeValueOf maps a raw string back to a
 * constant.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_BadgeTypeEnum(override val rawValue: String) : EnumValue {
    FILE(rawValue = "FILE"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__(rawValue = "UNKNOWN__");

    companion object {
        /**
         * Searches by exact rawValue, so an unlisted or differently cased string, such as "file",
         * returns UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): Core_BadgeTypeEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
