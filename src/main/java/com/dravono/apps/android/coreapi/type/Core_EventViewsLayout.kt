/*
 * Lists the layouts an event view can use; GRID is the only one known.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_EventViewsLayout(override val rawValue: String) : EnumValue {
    GRID(rawValue = "GRID"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__(rawValue = "UNKNOWN__");

    companion object {
        /**
         * Any text other than "GRID" or "UNKNOWN__" maps to UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): Core_EventViewsLayout = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
