/*
 * Moves one exhibitor page's arguments into and out of a Bundle, each under its property's name.
 */
package com.dravono.apps.feature.bravano.details

import android.os.Bundle
import com.dravono.apps.feature.bravano.details.model.InfoSection

/**
 * Arguments of one exhibitor page; section is the header shown until the details load.
 */
data class ExhibitorFragmentArgs(
    val exhibitorId: String,
    val eventId: String,
    val section: InfoSection?,
    val name: String,
    val hintEligible: Boolean
) {
    fun toBundle() = Bundle().apply {
        putString("exhibitorId", exhibitorId)
        putString("eventId", eventId)
        putParcelable("section", section)
        putString("name", name)
        putBoolean("hintEligible", hintEligible)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExhibitorFragmentArgs {
            // The Bundle's class loader must find InfoSection before getParcelable can rebuild the
            // section.
            bundle.classLoader = InfoSection::class.java.classLoader
            // A missing id throws IllegalArgumentException with the message given. A missing name
            // becomes an empty string, a missing hintEligible becomes false and a missing section
            // becomes null.
            return ExhibitorFragmentArgs(
                requireNotNull(bundle.getString("exhibitorId")) { "Argument \"exhibitorId\" is missing" },
                requireNotNull(bundle.getString("eventId")) { "Argument \"eventId\" is missing" },
                bundle.getParcelable("section"),
                bundle.getString("name").orEmpty(),
                bundle.getBoolean("hintEligible")
            )
        }
    }
}
