/*
 * Rebuilds the four arguments of the meeting-booking screen from a Bundle, checking each key in a
 * fixed order and throwing rather than returning partial values. Because the ifs are nested, the
 * first missing required key decides the error: meetingRequestTarget, then selectedSlot, then
 * selectedPlace, while onSuccessPopUpTo becomes 0 when absent.
 */
package com.dravono.apps.feature.myvisits.meet

import android.os.Bundle
import android.os.Parcelable

import java.io.Serializable

data class BookMeetingFragmentArgs(
    val meetingRequestTarget: MeetingRequestTarget,
    val onSuccessPopUpTo: Int,
    val selectedSlot: Slot,
    val selectedPlace: Place,
) {
    companion object Factory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookMeetingFragmentArgs {
            val result_meetingRequestTarget: MeetingRequestTarget
            val result_onSuccessPopUpTo: Int
            val result_selectedSlot: Slot
            val result_selectedPlace: Place
            // The class loader is set before any get call so Parcelable values of this module's
            // types can be unmarshalled; without it, reading them can fail with a class-not-found
            // error.
            bundle.setClassLoader(BookMeetingFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("meetingRequestTarget")) {
                // The check looks at the declared class, not the stored value, so a type that is
                // neither Parcelable nor Serializable fails here even when the key is present.
                if (Parcelable::class.java.isAssignableFrom(MeetingRequestTarget::class.java) || Serializable::class.java.isAssignableFrom(MeetingRequestTarget::class.java)) {
                    // A key that is present but holds null is rejected too; a value of some other
                    // type fails the cast with ClassCastException instead.
                    result_meetingRequestTarget = bundle.get("meetingRequestTarget") as MeetingRequestTarget?
                        ?: throw IllegalArgumentException("Argument \"meetingRequestTarget\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(MeetingRequestTarget::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (bundle.containsKey("onSuccessPopUpTo")) {
                    // For example, a bundle without onSuccessPopUpTo yields 0, which must be
                    // passed to the constructor explicitly since the data class declares no
                    // default.
                    result_onSuccessPopUpTo = bundle.getInt("onSuccessPopUpTo")
                } else {
                    result_onSuccessPopUpTo = 0
                }
                if (bundle.containsKey("selectedSlot")) {
                    if (Parcelable::class.java.isAssignableFrom(Slot::class.java) || Serializable::class.java.isAssignableFrom(Slot::class.java)) {
                        result_selectedSlot = bundle.get("selectedSlot") as Slot?
                            ?: throw IllegalArgumentException("Argument \"selectedSlot\" is marked as non-null but was passed a null value.")
                    } else {
                        throw UnsupportedOperationException(Slot::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    if (bundle.containsKey("selectedPlace")) {
                        if (Parcelable::class.java.isAssignableFrom(Place::class.java) || Serializable::class.java.isAssignableFrom(Place::class.java)) {
                            result_selectedPlace = bundle.get("selectedPlace") as Place?
                                ?: throw IllegalArgumentException("Argument \"selectedPlace\" is marked as non-null but was passed a null value.")
                        } else {
                            throw UnsupportedOperationException(Place::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }
                        return BookMeetingFragmentArgs(result_meetingRequestTarget, result_onSuccessPopUpTo, result_selectedSlot, result_selectedPlace)
                    }
                    throw IllegalArgumentException("Required argument \"selectedPlace\" is missing and does not have an android:defaultValue")
                }
                throw IllegalArgumentException("Required argument \"selectedSlot\" is missing and does not have an android:defaultValue")
            }
            throw IllegalArgumentException("Required argument \"meetingRequestTarget\" is missing and does not have an android:defaultValue")
        }
    }
}
