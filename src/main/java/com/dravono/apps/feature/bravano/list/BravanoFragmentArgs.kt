/*
 * Writes the exhibitor list screen's arguments to a Bundle and reads them back, with all five
 * required.
 */
package com.dravono.apps.feature.bravano.list

import android.os.Bundle

/**
 * Arguments of the exhibitor list screen; the Bundle keys are the property names.
 */
data class BravanoFragmentArgs(
    val viewId: String,
    val eventId: String,
    val eventName: String,
    val title: String,
    val color: Int
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("viewId", viewId)
        putString("eventId", eventId)
        putString("eventName", eventName)
        putString("title", title)
        putInt("color", color)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BravanoFragmentArgs {
            bundle.classLoader = BravanoFragmentArgs::class.java.classLoader
            // Throws IllegalArgumentException naming the key when the string is absent or null.
            fun string(key: String) = requireNotNull(bundle.getString(key)) { "Required argument \"$key\" is missing" }
            // getInt returns 0 for an absent key, so presence is checked first. This way a stored
            // colour of 0 is accepted and a missing one rejected.
            require(bundle.containsKey("color")) { "Required argument \"color\" is missing" }
            return BravanoFragmentArgs(string("viewId"), string("eventId"), string("eventName"), string("title"), bundle.getInt("color"))
        }
    }
}
