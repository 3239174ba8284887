/*
 * Maps channel type strings to constants. safeValueOf scans every constant by rawValue, so any
 * unlisted string yields UNKNOWN__ instead of throwing.
 */
package com.dravono.apps.android.chatapi.type

import com.apollographql.apollo.api.EnumValue

enum class ChannelType(override val rawValue: String) : EnumValue {
    TEAM(rawValue = "TEAM"),
    LIVESTREAM(rawValue = "LIVESTREAM"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__(rawValue = "UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): ChannelType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
