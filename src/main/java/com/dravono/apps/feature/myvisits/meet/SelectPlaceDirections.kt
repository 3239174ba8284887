/*
 * Builds the navigation action to the place-selection step, carrying the meeting target, the
 * chosen slot and the pop-up destination as Bundle arguments. Callers get a NavDirections from
 * Factory.selectPlace, and NavController reads actionId and arguments from it when navigating.
 */
package com.dravono.apps.feature.myvisits.meet

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.dravono.apps.feature.myvisits.R

import java.io.Serializable

class SelectPlaceDirections {
    /**
     * Kept private so only selectPlace can create it; being a data class gives value equality over
     * the three arguments.
     */
    private data class ActionSelectPlace(
        val meetingRequestTarget: MeetingRequestTarget,
        val selectedSlot: Slot,
        val onSuccessPopUpTo: Int,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.selectPlace

        /**
         * A new Bundle is built on every read. Parcelable is tried before Serializable, so a type
         * implementing both is stored with putParcelable.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(MeetingRequestTarget::class.java)) {
                    result.putParcelable("meetingRequestTarget", this.meetingRequestTarget as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MeetingRequestTarget::class.java)) {
                    result.putSerializable("meetingRequestTarget", this.meetingRequestTarget as Serializable)
                } else {
                    throw UnsupportedOperationException(MeetingRequestTarget::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(Slot::class.java)) {
                    result.putParcelable("selectedSlot", this.selectedSlot as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Slot::class.java)) {
                    result.putSerializable("selectedSlot", this.selectedSlot as Serializable)
                } else {
                    throw UnsupportedOperationException(Slot::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Always written, so a reader gets the passed value rather than a fallback of 0.
                result.putInt("onSuccessPopUpTo", this.onSuccessPopUpTo)
                return result
            }
    }

    companion object Factory {
        fun selectPlace(
            meetingRequestTarget: MeetingRequestTarget,
            selectedSlot: Slot,
            onSuccessPopUpTo: Int,
        ): NavDirections = ActionSelectPlace(meetingRequestTarget, selectedSlot, onSuccessPopUpTo)
    }
}
