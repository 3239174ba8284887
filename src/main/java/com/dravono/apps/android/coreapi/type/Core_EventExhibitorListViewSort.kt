/*
 * Enum of sort orders for the exhibitor list view, exchanged as GraphQL enum strings. safeValueOf
 * maps a raw string to a constant.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_EventExhibitorListViewSort(override val rawValue: String) : EnumValue {
    NAME(rawValue = "NAME"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__(rawValue = "UNKNOWN__");

    companion object {
        /**
         * Searches by exact rawValue; any unmatched string returns UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): Core_EventExhibitorListViewSort = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
