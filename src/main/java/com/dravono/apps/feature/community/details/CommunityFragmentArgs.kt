/*
 * Carries the one required community id between a Bundle and a typed object, writing it under the
 * key "communityId" and reading it back with strict checks.
 */
package com.dravono.apps.feature.community.details

import android.os.Bundle

data class CommunityFragmentArgs(
  val communityId: String
) {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("communityId", this.communityId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CommunityFragmentArgs {
      // Throws IllegalArgumentException when the key is absent or holds null, so a returned object
      // always has an id.
      bundle.classLoader = CommunityFragmentArgs::class.java.classLoader
      val __communityId : String?
      if (bundle.containsKey("communityId")) {
        __communityId = bundle.getString("communityId")
        if (__communityId == null) {
          throw IllegalArgumentException("Argument \"communityId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"communityId\" is missing and does not have an android:defaultValue")
      }
      return CommunityFragmentArgs(__communityId)
    }
  }
}
