/*
 * Maps message type strings to constants. Only the exact string "QUESTION" yields QUESTION;
 * anything else, including lowercase, yields UNKNOWN__.
 */
package com.dravono.apps.android.chatapi.type

import com.apollographql.apollo.api.EnumValue

enum class MessageType(override val rawValue: String) : EnumValue {
    QUESTION(rawValue = "QUESTION"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__(rawValue = "UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): MessageType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
