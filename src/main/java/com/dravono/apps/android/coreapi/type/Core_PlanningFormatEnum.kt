/*
 * Lists the planning formats that Core_PlanningFilterInput sends as raw strings.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_PlanningFormatEnum(
  override val rawValue: String
) : EnumValue {
  LIVE_STREAM("LIVE_STREAM"),

  PHYSICAL("PHYSICAL"),

  PRE_RECORDED("PRE_RECORDED"),

  ROUNDTABLE("ROUNDTABLE"),

  ON_DEMAND("ON_DEMAND"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Returns UNKNOWN__ when no rawValue matches exactly, for example for "LIVESTREAM" or
     * "live_stream".
     */
    fun safeValueOf(rawValue: String): Core_PlanningFormatEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
