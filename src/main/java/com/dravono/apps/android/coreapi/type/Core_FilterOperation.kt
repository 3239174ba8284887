/*
 * Enumerates the two ways of combining matches. Core_IdFilter and
 * Core_EventProductExpressionFiltersInput both send it by rawValue.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_FilterOperation(
  override val rawValue: String
) : EnumValue {
  ALL_MUST_MATCH("ALL_MUST_MATCH"),

  SOME_SHOULD_MATCH("SOME_SHOULD_MATCH"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Unmatched strings map to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): Core_FilterOperation = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
