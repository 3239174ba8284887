/*
 * Gives the sort direction, ascending or descending, with UNKNOWN__ as the fallback.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_SortOrderEnum(override val rawValue: String) : EnumValue {
    ASC(rawValue = "ASC"),
    DESC(rawValue = "DESC"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__(rawValue = "UNKNOWN__");

    companion object {
        /**
         * "asc" in lower case gives UNKNOWN__, not ASC.
         */
        fun safeValueOf(rawValue: String): Core_SortOrderEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
