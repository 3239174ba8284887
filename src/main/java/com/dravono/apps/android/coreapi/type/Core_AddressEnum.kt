/*
 * Enum of the address types exchanged as GraphQL enum strings. safeValueOf turns a raw string back
 * into a constant.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_AddressEnum(override val rawValue: String) : EnumValue {
    HOME(rawValue = "HOME"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__(rawValue = "UNKNOWN__");

    companion object {
        /**
         * Compares exact strings, so "home" or any unlisted value returns UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): Core_AddressEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
