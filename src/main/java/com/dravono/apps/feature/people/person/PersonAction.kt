package com.dravono.apps.feature.people.person

import com.dravono.apps.feature.myvisits.meet.Slot
import com.dravono.apps.feature.people.mask.ProfileMask

/**
 * Represents single-time actions for a person.
 */
sealed class PersonAction {
    /**
     * Open a time-slot picker.
     *
     * @property name of the person to meet with
     * @property selectedSlot currently selected time-slot
     * @property allSlots all available time-slots
     * @property eventId event ID
     */
    data class OpenSlotPicker(
        val name: String,
        val selectedSlot: Slot?,
        val allSlots: List<Slot>,
        val eventId: String,
        val personEventId: String,
    ) : PersonAction()

    /**
     * Open a connection request page.
     *
     * @property name name of the person
     * @property userId ID of the user that we want to meet
     * @property eventId event ID
     * @property meetingData meeting data, if any
     */
    data class OpenRequestConnection(
        val name: String,
        val userId: String,
        val eventId: String?,
        val meetingData: MeetingData?,
    ) : PersonAction()

    /**
     * Open a chat-room with a user.
     *
     * @property userId ID of the user we want to chat to
     * @property eventId event ID
     */
    data class OpenChatRoom(
        val userId: String,
        val eventId: String?,
    ) : PersonAction()

    /**
     * Redirect the user to a mask profile
     * @property userProfile The profile of the user
     */
    data class RedirectToMaskProfile(val userProfile: ProfileMask) : PersonAction()
}
