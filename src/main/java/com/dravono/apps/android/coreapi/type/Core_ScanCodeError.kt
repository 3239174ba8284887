/*
 * Lists the scan code errors the API reports; CODE_NOT_FOUND is the only known one.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_ScanCodeError(override val rawValue: String) : EnumValue {
    CODE_NOT_FOUND(rawValue = "CODE_NOT_FOUND"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__(rawValue = "UNKNOWN__");

    companion object {
        /**
         * Unmatched strings map to UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): Core_ScanCodeError = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
