/*
 * Builds the navigation action for booking a meeting. create wraps the target, chosen slot, chosen
 * place and pop-up-to id in a private NavDirections, whose arguments getter packs them into a
 * Bundle under fixed string keys. Each object argument goes in as Parcelable if its declared type
 * implements it, else as Serializable, and otherwise the getter throws.
 */
package com.dravono.apps.feature.myvisits.meet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dravono.apps.feature.myvisits.R
import java.io.Serializable

/**
 * The private constructor leaves create as the only way in, and callers see only NavDirections.
 */
class ActionBookMeetingDirections private constructor() {
  companion object {

    fun create(
      meetingRequestTarget: MeetingRequestTarget,
      onSuccessPopUpTo: Int,
      selectedSlot: Slot,
      selectedPlace: Place
    ): NavDirections = ActionBookMeeting(
        meetingRequestTarget = meetingRequestTarget,
        onSuccessPopUpTo = onSuccessPopUpTo,
        selectedSlot = selectedSlot,
        selectedPlace = selectedPlace)
  }

  /**
   * As a data class, two actions with equal fields compare equal.
   */
  private data class ActionBookMeeting(
    val meetingRequestTarget: MeetingRequestTarget,
    val onSuccessPopUpTo: Int,
    val selectedSlot: Slot,
    val selectedPlace: Place
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_book_meeting

    /**
     * A fresh Bundle is built on every read. The type tests use the declared classes, not the
     * runtime objects, so each branch is fixed per type, and Parcelable wins when a type
     * implements both.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(MeetingRequestTarget::class.java)) {
        result.putParcelable("meetingRequestTarget", this.meetingRequestTarget as Parcelable)
      } else if (java.io.Serializable::class.java.isAssignableFrom(MeetingRequestTarget::class.java)) {
        result.putSerializable("meetingRequestTarget",
            this.meetingRequestTarget as java.io.Serializable)
      } else {
        throw UnsupportedOperationException(MeetingRequestTarget::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The id is stored as a plain int, so it needs no type test.
      result.putInt("onSuccessPopUpTo", this.onSuccessPopUpTo)
      if (Parcelable::class.java.isAssignableFrom(Slot::class.java)) {
        result.putParcelable("selectedSlot", this.selectedSlot as Parcelable)
      } else if (java.io.Serializable::class.java.isAssignableFrom(Slot::class.java)) {
        result.putSerializable("selectedSlot", this.selectedSlot as java.io.Serializable)
      } else {
        throw UnsupportedOperationException(Slot::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
        result.putParcelable("selectedPlace", this.selectedPlace as Parcelable)
      } else if (java.io.Serializable::class.java.isAssignableFrom(Place::class.java)) {
        result.putSerializable("selectedPlace", this.selectedPlace as java.io.Serializable)
      } else {
        throw UnsupportedOperationException(Place::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }
}
