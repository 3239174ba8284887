/*
 * Enum of display modes for the people list view, exchanged as GraphQL enum strings. safeValueOf
 * maps a raw string back to a constant.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_EventPeopleListViewModeEnum(
  override val rawValue: String
) : EnumValue {
  GRID("GRID"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Searches by exact rawValue, so any unlisted string returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): Core_EventPeopleListViewModeEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
