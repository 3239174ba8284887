/*
 * Lists the tag types USER and UNKNOWN__, with no safeValueOf lookup.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_TagTypeEnum(override val rawValue: String) : EnumValue {
    USER(rawValue = "USER"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__(rawValue = "UNKNOWN__")
}
