/*
 * Carries the exhibitor and event ids for the members screen to and from a Bundle. Both values use
 * keys equal to their property names, so fromBundle(toBundle()) gives back equal args.
 */
package com.dravono.apps.feature.bravano.members

import android.os.Bundle

data class ExhibitorMembersFragmentArgs(
    val exhibitorId: String,
    val eventId: String
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("exhibitorId", this.exhibitorId)
        result.putString("eventId", this.eventId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExhibitorMembersFragmentArgs {
            // Set before any read so the bundle unparcels with this class's loader.
            bundle.classLoader = ExhibitorMembersFragmentArgs::class.java.classLoader
            // Checks run in this order: exhibitorId present, exhibitorId non-null, eventId
            // present, eventId non-null. A bundle with neither key reports only the missing
            // exhibitorId, and a key that is present but holds null fails with its own message.
            if (!bundle.containsKey("exhibitorId")) {
                throw IllegalArgumentException("Required argument \"exhibitorId\" is missing and does not have an android:defaultValue")
            } else {
                val exhibitorId = bundle.getString("exhibitorId")
                if (exhibitorId == null) {
                    throw IllegalArgumentException("Argument \"exhibitorId\" is marked as non-null but was passed a null value.")
                } else if (!bundle.containsKey("eventId")) {
                    throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
                } else {
                    val eventId = bundle.getString("eventId")
                    if (eventId == null) {
                        throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.")
                    } else {
                        return ExhibitorMembersFragmentArgs(exhibitorId, eventId)
                    }
                }
            }
        }
    }
}
