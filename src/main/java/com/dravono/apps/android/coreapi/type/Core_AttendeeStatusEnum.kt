/*
 * Enum of attendee statuses exchanged as GraphQL enum strings. safeValueOf maps a raw string back
 * to a constant.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_AttendeeStatusEnum(
  override val rawValue: String
) : EnumValue {
  ATTENDING("ATTENDING"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Searches by exact rawValue, so any other string, such as "attending", returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): Core_AttendeeStatusEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
