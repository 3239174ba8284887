/*
 * Reads a meeting target, chosen slot and pop-up-to id back out of a Bundle and enforces which
 * keys are required. meetingRequestTarget and selectedSlot must be present and non-null, or
 * fromBundle throws IllegalArgumentException. onSuccessPopUpTo is optional.
 */
package com.dravono.apps.feature.myvisits.meet

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

data class SelectPlaceFragmentArgs(
  val meetingRequestTarget: MeetingRequestTarget,
  val selectedSlot: Slot,
  val onSuccessPopUpTo: Int
) {
  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): SelectPlaceFragmentArgs {
      // Setting the class loader first lets the Bundle unmarshal this module's Parcelable or
      // Serializable classes when get is called.
      bundle.classLoader = SelectPlaceFragmentArgs::class.java.classLoader
      if (!bundle.containsKey("meetingRequestTarget")) {
        throw IllegalArgumentException(
            "Required argument \"meetingRequestTarget\" is missing and does not have an android:defaultValue")
      }
      val meetingRequestTarget: MeetingRequestTarget?
      if (Parcelable::class.java.isAssignableFrom(MeetingRequestTarget::class.java) ||
          java.io.Serializable::class.java.isAssignableFrom(MeetingRequestTarget::class.java)) {
        // get returns whatever is stored, so a value of another type fails this cast with
        // ClassCastException instead of the messages below.
        meetingRequestTarget =
            bundle.get("meetingRequestTarget") as MeetingRequestTarget?
      } else {
        throw UnsupportedOperationException(MeetingRequestTarget::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Presence and nullness are checked separately: a key stored with a null value passes
      // containsKey but fails here.
      if (meetingRequestTarget == null) {
        throw IllegalArgumentException(
            "Argument \"meetingRequestTarget\" is marked as non-null but was passed a null value.")
      }
      if (!bundle.containsKey("selectedSlot")) {
        throw IllegalArgumentException(
            "Required argument \"selectedSlot\" is missing and does not have an android:defaultValue")
      }
      val selectedSlot: Slot?
      if (Parcelable::class.java.isAssignableFrom(Slot::class.java) ||
          java.io.Serializable::class.java.isAssignableFrom(Slot::class.java)) {
        selectedSlot = bundle.get("selectedSlot") as Slot?
      } else {
        throw UnsupportedOperationException(Slot::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (selectedSlot == null) {
        throw IllegalArgumentException(
            "Argument \"selectedSlot\" is marked as non-null but was passed a null value.")
      }
      // This value defaults to 0, so a Bundle holding only the two required keys gives
      // onSuccessPopUpTo = 0.
      val onSuccessPopUpTo: Int = if (bundle.containsKey("onSuccessPopUpTo")) {
        bundle.getInt("onSuccessPopUpTo")
      } else {
        0
      }
      return SelectPlaceFragmentArgs(
          meetingRequestTarget = meetingRequestTarget,
          selectedSlot = selectedSlot,
          onSuccessPopUpTo = onSuccessPopUpTo
      )
    }
  }
}
