/*
 * Names device types by their GraphQL raw strings, with UNKNOWN__ for unrecognised values.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class DeviceType(override val rawValue: String) : EnumValue {
    ANDROID(rawValue = "ANDROID"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__(rawValue = "UNKNOWN__")
}
