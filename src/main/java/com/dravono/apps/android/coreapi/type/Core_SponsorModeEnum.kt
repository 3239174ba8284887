/*
 * Lists sponsor display modes; FULL_WIDTH is the only known one.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_SponsorModeEnum(override val rawValue: String) : EnumValue {
    FULL_WIDTH(rawValue = "FULL_WIDTH"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__(rawValue = "UNKNOWN__");

    companion object {
        /**
         * Any other string, such as "FULL WIDTH", returns UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): Core_SponsorModeEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
