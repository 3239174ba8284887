/*
 * Reads the four navigation arguments of the connection request screen out of a Bundle and throws
 * for any key that is missing. Every key must be present, but only userId and userName must also
 * be non-null; eventId and slots accept a stored null.
 */
package com.dravono.apps.feature.people.connection

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

data class ConnectionRequestFragmentArgs(
    val userId: String,
    val userName: String,
    val eventId: String?,
    val slots: MeetingSlotsWithPerson?
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConnectionRequestFragmentArgs {
            // Set before reading, so the parcelled MeetingSlotsWithPerson can be unmarshalled with
            // this class's class loader.
            bundle.classLoader = ConnectionRequestFragmentArgs::class.java.classLoader
            val __userId: String?
            if (bundle.containsKey("userId")) {
                __userId = bundle.getString("userId")
                if (__userId == null) {
                    throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
            val __userName: String?
            if (bundle.containsKey("userName")) {
                __userName = bundle.getString("userName")
                if (__userName == null) {
                    throw IllegalArgumentException("Argument \"userName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userName\" is missing and does not have an android:defaultValue")
            }
            val __eventId: String?
            if (bundle.containsKey("eventId")) {
                // A present key that holds null is accepted, because eventId is nullable.
                __eventId = bundle.getString("eventId")
            } else {
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            }
            val __slots: MeetingSlotsWithPerson?
            if (bundle.containsKey("slots")) {
                // MeetingSlotsWithPerson implements Parcelable, so this check passes and the
                // exception branch is not reached.
                if (Parcelable::class.java.isAssignableFrom(MeetingSlotsWithPerson::class.java) ||
                    Serializable::class.java.isAssignableFrom(MeetingSlotsWithPerson::class.java)
                ) {
                    // The nullable cast turns a stored null into null slots, which hides the
                    // book-meeting button.
                    __slots = bundle.get("slots") as MeetingSlotsWithPerson?
                } else {
                    throw UnsupportedOperationException(MeetingSlotsWithPerson::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"slots\" is missing and does not have an android:defaultValue")
            }
            // Each branch above either assigns its value or throws, so all four values are set by
            // this point.
            return ConnectionRequestFragmentArgs(
                userId = __userId,
                userName = __userName,
                eventId = __eventId,
                slots = __slots
            )
        }
    }
}
