/*
 * Classifies a phone number as MOBILE or LANDLINE. Core_PhoneNumberInput sends it by rawValue.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_PhoneNumberEnum(override val rawValue: String) : EnumValue {
    MOBILE(rawValue = "MOBILE"),
    LANDLINE(rawValue = "LANDLINE"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__(rawValue = "UNKNOWN__");

    companion object {
        /**
         * Unmatched strings give UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): Core_PhoneNumberEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
