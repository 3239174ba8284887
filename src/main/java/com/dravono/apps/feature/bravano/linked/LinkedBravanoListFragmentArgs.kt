/*
 * Builds typed navigation arguments from a Bundle by checking the four keys one at a time.
 * eventId, exhibitorId and label must be present and non-null. color only has to be present. The
 * first failed check throws IllegalArgumentException with the key's name, and no arguments object
 * is built.
 */
package com.dravono.apps.feature.bravano.linked

import android.os.Bundle
import androidx.annotation.ColorInt

/** Navigation arguments for [LinkedBravanoListFragment]. */
data class LinkedBravanoListFragmentArgs(
    val eventId: String,
    val exhibitorId: String,
    @ColorInt val color: Int,
    val label: String
) {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): LinkedBravanoListFragmentArgs {
            // Sets the class loader before any value is read from the bundle.
            bundle.classLoader = LinkedBravanoListFragmentArgs::class.java.classLoader

            // A missing key and a key stored with null are told apart, and each gets its own
            // message.
            if (!bundle.containsKey("eventId")) {
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            }

            val eventId = bundle.getString("eventId")
                ?: throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.")

            if (!bundle.containsKey("exhibitorId")) {
                throw IllegalArgumentException("Required argument \"exhibitorId\" is missing and does not have an android:defaultValue")
            }

            val exhibitorId = bundle.getString("exhibitorId")
                ?: throw IllegalArgumentException("Argument \"exhibitorId\" is marked as non-null but was passed a null value.")

            if (!bundle.containsKey("color")) {
                throw IllegalArgumentException("Required argument \"color\" is missing and does not have an android:defaultValue")
            }

            // containsKey has passed, but if the value is not an Int, getInt still returns the
            // default 0 instead of throwing.
            val color = bundle.getInt("color")

            if (!bundle.containsKey("label")) {
                throw IllegalArgumentException("Required argument \"label\" is missing and does not have an android:defaultValue")
            }

            val label = bundle.getString("label")
                ?: throw IllegalArgumentException("Argument \"label\" is marked as non-null but was passed a null value.")

            return LinkedBravanoListFragmentArgs(
                eventId = eventId,
                exhibitorId = exhibitorId,
                color = color,
                label = label
            )
        }
    }
}
