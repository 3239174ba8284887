/*
 * Holds the header data of a person as a PersonCard with view type 0, plus meeting-button state,
 * which defaults to Hidden.
 */
package com.dravono.apps.feature.people.person

data class GeneralSection(
    val firstName: String,
    val lastName: String,
    val job: String?,
    val type: String?,
    val company: String?,
    val image: String?,
    val statusIcon: Int?,
    val statusText: Int?,
    val messageVisible: Boolean,
    val connectVisible: Boolean,
    val isEditMode: Boolean = false,
    val meetingButtonState: MeetingButtonState = MeetingButtonState.Hidden
) : PersonCard() {
    override val viewType = 0

    /**
     * The parts are joined with one space and not trimmed, so an empty last name "" with "Ann"
     * gives "Ann ".
     */
    val name = "$firstName $lastName"
}
