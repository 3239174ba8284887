/*
 * Maps vote states to constants. safeValueOf returns UP or NONE on an exact rawValue match, and
 * UNKNOWN__ for any other string.
 */
package com.dravono.apps.android.chatapi.type

import com.apollographql.apollo.api.EnumValue

enum class VoteState(override val rawValue: String) : EnumValue {
    UP(rawValue = "UP"),
    NONE(rawValue = "NONE"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__(rawValue = "UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): VoteState = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
