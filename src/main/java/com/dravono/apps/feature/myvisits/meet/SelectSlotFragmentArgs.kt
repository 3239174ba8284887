/*
 * Converts the slot-selection screen's five arguments to and from a Bundle under the same keys, so
 * the output of toBundle can be read back by fromBundle. toBundle writes every field, including a
 * null selectedSlot. fromBundle checks keys in the order meetingRequestTarget, name, slots,
 * selectedSlot and throws on the first one missing. onSuccessPopUpTo is the only field with a
 * default, 0, both in the constructor and when its key is absent.
 */
package com.dravono.apps.feature.myvisits.meet

import android.os.Bundle
import android.os.Parcelable

import java.io.Serializable

data class SelectSlotFragmentArgs(
    val meetingRequestTarget: MeetingRequestTarget,
    val name: String,
    val slots: SlotsGroup,
    val selectedSlot: Slot?,
    val onSuccessPopUpTo: Int = 0,
) {
    /**
     * Throws UnsupportedOperationException if any of the three object types implements neither
     * Parcelable nor Serializable; the check uses the declared class, so it does not depend on the
     * values.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(MeetingRequestTarget::class.java)) {
            result.putParcelable("meetingRequestTarget", this.meetingRequestTarget as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MeetingRequestTarget::class.java)) {
            result.putSerializable("meetingRequestTarget", this.meetingRequestTarget as Serializable)
        } else {
            throw UnsupportedOperationException(MeetingRequestTarget::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("name", this.name)
        if (Parcelable::class.java.isAssignableFrom(SlotsGroup::class.java)) {
            result.putParcelable("slots", this.slots as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SlotsGroup::class.java)) {
            result.putSerializable("slots", this.slots as Serializable)
        } else {
            throw UnsupportedOperationException(SlotsGroup::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The selected slot is optional and may be stored as null.
        if (Parcelable::class.java.isAssignableFrom(Slot::class.java)) {
            // Casting a null selectedSlot to Parcelable? still writes the key with a null value,
            // which fromBundle needs because it requires the key to exist.
            result.putParcelable("selectedSlot", this.selectedSlot as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Slot::class.java)) {
            result.putSerializable("selectedSlot", this.selectedSlot as Serializable?)
        } else {
            throw UnsupportedOperationException(Slot::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Always written, so a non-default value survives the round trip through fromBundle.
        result.putInt("onSuccessPopUpTo", this.onSuccessPopUpTo)
        return result
    }

    companion object Factory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectSlotFragmentArgs {
            val result_meetingRequestTarget: MeetingRequestTarget
            val result_name: String
            val result_slots: SlotsGroup
            val result_selectedSlot: Slot?
            val result_onSuccessPopUpTo: Int
            // Set before reading so Parcelable values of this module's types can be unmarshalled.
            bundle.setClassLoader(SelectSlotFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("meetingRequestTarget")) {
                if (Parcelable::class.java.isAssignableFrom(MeetingRequestTarget::class.java) || Serializable::class.java.isAssignableFrom(MeetingRequestTarget::class.java)) {
                    result_meetingRequestTarget = bundle.get("meetingRequestTarget") as MeetingRequestTarget?
                        ?: throw IllegalArgumentException("Argument \"meetingRequestTarget\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(MeetingRequestTarget::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (bundle.containsKey("name")) {
                    // A name key that is present but holds null is rejected, unlike selectedSlot.
                    result_name = bundle.getString("name") as? String ?: throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
                    if (bundle.containsKey("slots")) {
                        if (Parcelable::class.java.isAssignableFrom(SlotsGroup::class.java) || Serializable::class.java.isAssignableFrom(SlotsGroup::class.java)) {
                            result_slots = bundle.get("slots") as SlotsGroup?
                                ?: throw IllegalArgumentException("Argument \"slots\" is marked as non-null but was passed a null value.")
                        } else {
                            throw UnsupportedOperationException(SlotsGroup::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }
                        if (bundle.containsKey("selectedSlot")) {
                            // Unlike the other objects, null is accepted here. For example, a
                            // bundle from toBundle with selectedSlot = null rebuilds args whose
                            // selectedSlot is null.
                            if (Parcelable::class.java.isAssignableFrom(Slot::class.java) || Serializable::class.java.isAssignableFrom(Slot::class.java)) {
                                result_selectedSlot = bundle.get("selectedSlot") as Slot?
                            } else {
                                throw UnsupportedOperationException(Slot::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                            }
                            // For example, a bundle with the four required keys but no
                            // onSuccessPopUpTo yields onSuccessPopUpTo = 0, matching the
                            // constructor default.
                            if (bundle.containsKey("onSuccessPopUpTo")) {
                                result_onSuccessPopUpTo = bundle.getInt("onSuccessPopUpTo")
                            } else {
                                result_onSuccessPopUpTo = 0
                            }
                            return SelectSlotFragmentArgs(result_meetingRequestTarget, result_name, result_slots, result_selectedSlot, result_onSuccessPopUpTo)
                        }
                        // The value may be null, but the key itself must be present; a bundle that
                        // omits it entirely fails here.
                        throw IllegalArgumentException("Required argument \"selectedSlot\" is missing and does not have an android:defaultValue")
                    }
                    throw IllegalArgumentException("Required argument \"slots\" is missing and does not have an android:defaultValue")
                }
                // Reached only after meetingRequestTarget was read. For example, a bundle missing
                // both name and slots reports name, since checking stops at the first missing key.
                throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            }
            throw IllegalArgumentException("Required argument \"meetingRequestTarget\" is missing and does not have an android:defaultValue")
        }
    }
}
