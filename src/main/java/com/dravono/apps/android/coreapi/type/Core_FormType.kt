/*
 * Lists form types; POLL_QUIZ is the only one known.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_FormType(override val rawValue: String) : EnumValue {
    POLL_QUIZ(rawValue = "POLL_QUIZ"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__(rawValue = "UNKNOWN__");

    companion object {
        /**
         * Any other string, including "poll_quiz" in lower case, returns UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): Core_FormType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
