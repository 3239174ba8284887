/*
 * Lists GOING and NOT_GOING plus UNKNOWN__, with no safeValueOf; the built-in valueOf throws on a
 * name it lacks.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_MeetingParticipationStatus(override val rawValue: String) : EnumValue {
    GOING(rawValue = "GOING"),
    NOT_GOING(rawValue = "NOT_GOING"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__(rawValue = "UNKNOWN__")
}
