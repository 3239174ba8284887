/*
 * Enum of a user's status within a company, exchanged as GraphQL enum strings. safeValueOf maps a
 * raw string back to a constant.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_CompanyUserStatus(override val rawValue: String) : EnumValue {
    ADMIN(rawValue = "ADMIN"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__(rawValue = "UNKNOWN__");

    companion object {
        /**
         * Searches by exact rawValue, so any unmatched string returns UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): Core_CompanyUserStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
