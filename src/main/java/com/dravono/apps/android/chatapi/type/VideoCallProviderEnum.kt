/*
 * Maps video call provider strings to constants. safeValueOf returns VONAGE only for an exact
 * rawValue match, and UNKNOWN__ for every other string.
 */
package com.dravono.apps.android.chatapi.type

import com.apollographql.apollo.api.EnumValue

enum class VideoCallProviderEnum(override val rawValue: String) : EnumValue {
    VONAGE(rawValue = "VONAGE"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__(rawValue = "UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): VideoCallProviderEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
