/*
 * Rebuilds the recommendations list arguments from a Bundle by checking the four keys in turn. It
 * throws IllegalArgumentException at the first key that is absent. viewId and eventId also fail
 * when present but null, while categoryId may hold null.
 */
package com.dravono.apps.feature.items.list

import android.os.Bundle

data class RecommendationsListFragmentArgs(
  val viewId: String,
  val categoryId: String?,
  val eventId: String,
  val isGrid: Boolean,
) {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RecommendationsListFragmentArgs {
      // Sets the bundle's class loader to this class's loader before any value is read from it.
      bundle.classLoader = RecommendationsListFragmentArgs::class.java.classLoader
      val __viewId : String?
      if (bundle.containsKey("viewId")) {
        __viewId = bundle.getString("viewId")
        if (__viewId == null) {
          throw IllegalArgumentException("Argument \"viewId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"viewId\" is missing and does not have an android:defaultValue")
      }
      // A null categoryId is accepted here, unlike viewId and eventId, but the key itself must
      // still be present.
      val __categoryId : String?
      if (bundle.containsKey("categoryId")) {
        __categoryId = bundle.getString("categoryId")
      } else {
        throw IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue")
      }
      val __eventId : String?
      if (bundle.containsKey("eventId")) {
        __eventId = bundle.getString("eventId")
        if (__eventId == null) {
          throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
      }
      val __isGrid : Boolean
      // Only presence is checked, because Bundle.getBoolean yields false for a value that isn't a
      // boolean rather than failing.
      if (bundle.containsKey("isGrid")) {
        __isGrid = bundle.getBoolean("isGrid")
      } else {
        throw IllegalArgumentException("Required argument \"isGrid\" is missing and does not have an android:defaultValue")
      }
      return RecommendationsListFragmentArgs(__viewId, __categoryId, __eventId, __isGrid)
    }
  }
}
