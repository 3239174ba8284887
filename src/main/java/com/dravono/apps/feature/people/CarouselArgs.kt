/*
 * Moves the carousel's start page and fragment factory into and out of a Bundle under the keys
 * initialPage and factory; fromBundle reads back what toBundle writes.
 */
package com.dravono.apps.feature.people

import android.os.Bundle
import com.dravono.apps.core.ui.base.carousel.FragmentFactory
import java.io.Serializable

/**
 * Arguments of the people carousel (people_carousel_graph's start destination).
 */
data class CarouselArgs(
    val initialPage: Int,
    val factory: FragmentFactory,
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("initialPage", this.initialPage)
        // The cast throws ClassCastException if the factory is not Serializable.
        result.putSerializable("factory", this.factory as Serializable)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CarouselArgs {
            bundle.classLoader = CarouselArgs::class.java.classLoader
            // Presence is checked first because getInt would quietly return 0 for a missing key.
            require(bundle.containsKey("initialPage")) { "Required argument \"initialPage\" is missing and does not have an android:defaultValue" }
            val factory = bundle.get("factory") as FragmentFactory?
                ?: throw IllegalArgumentException("Required argument \"factory\" is missing or null")
            return CarouselArgs(bundle.getInt("initialPage"), factory)
        }
    }
}
