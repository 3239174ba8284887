/*
 * Lists map providers; QUADARIX is the only known one and UNKNOWN__ is the fallback.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_MapsProviderEnum(override val rawValue: String) : EnumValue {
    QUADARIX(rawValue = "QUADARIX"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__(rawValue = "UNKNOWN__");

    companion object {
        /**
         * Unknown strings fall back to UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): Core_MapsProviderEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
