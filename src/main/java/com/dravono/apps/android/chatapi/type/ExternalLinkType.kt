/*
 * Maps external link type strings to constants. safeValueOf compares rawValue exactly, so "event"
 * in lowercase or any unlisted string yields UNKNOWN__.
 */
package com.dravono.apps.android.chatapi.type

import com.apollographql.apollo.api.EnumValue

enum class ExternalLinkType(override val rawValue: String) : EnumValue {
    EVENT(rawValue = "EVENT"),
    PLANNING(rawValue = "PLANNING"),
    VIEW(rawValue = "VIEW"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__(rawValue = "UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): ExternalLinkType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
