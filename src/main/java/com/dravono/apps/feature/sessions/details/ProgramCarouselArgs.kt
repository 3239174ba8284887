/*
 * Carries the carousel's start page and fragment factory through a Bundle. fromBundle fails fast
 * when either key is absent.
 */
package com.dravono.apps.feature.sessions.details

import android.os.Bundle

data class ProgramCarouselArgs(
    val startIndex: Int,
    val fragmentFactory: ProgramFragmentFactory
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("startIndex", startIndex)
        result.putSerializable("fragmentFactory", fragmentFactory)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProgramCarouselArgs {
            bundle.classLoader = ProgramCarouselArgs::class.java.classLoader
            // containsKey is checked because getInt returns 0 for a missing key, and 0 is also a
            // valid start index.
            require(bundle.containsKey("startIndex")) { "Required argument \"startIndex\" is missing" }
            val factory = requireNotNull(bundle.getSerializable("fragmentFactory") as ProgramFragmentFactory?) {
                "Required argument \"fragmentFactory\" is missing"
            }
            return ProgramCarouselArgs(bundle.getInt("startIndex"), factory)
        }
    }
}
