/*
 * Names the two planning reminder activity kinds; raw values equal the constant names.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_PlanningActivityKind(override val rawValue: String) : EnumValue {
    PLANNING_REMINDER_BEFORE(rawValue = "PLANNING_REMINDER_BEFORE"),
    PLANNING_REMINDER_RATING(rawValue = "PLANNING_REMINDER_RATING"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__(rawValue = "UNKNOWN__");

    companion object {
        /**
         * Returns UNKNOWN__ for any string other than the three raw values, for example
         * "PLANNING_REMINDER".
         */
        fun safeValueOf(rawValue: String): Core_PlanningActivityKind = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
