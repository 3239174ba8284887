/*
 * Lists how a redirect URL is opened; NEW_TAB is the only known choice.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_RedirectUrlOpenAsEnum(
  override val rawValue: String
) : EnumValue {
  NEW_TAB("NEW_TAB"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Anything else maps to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): Core_RedirectUrlOpenAsEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
