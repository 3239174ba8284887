/*
 * Defines a closed set of effect values, each carrying the identifiers and names needed to open a
 * details screen, chat, options popup or video roundtable, dismiss, or show a snackbar message.
 */
package com.dravono.apps.feature.meetings

import di.model.AttendanceStatus
import app.event.model.PersonData
import app.video.MeetingListRequest

/**
 * Being sealed, a when expression over these subclasses can be exhaustive without an else branch,
 * so adding a subclass forces every such expression to handle it.
 */
sealed class MeetingsEffect {
    data class OpenUserDetails(val personData: PersonData) : MeetingsEffect()
    data class OpenChat(
        val chatParticipantId: String,
        val eventId: String,
        val name: String,
    ) : MeetingsEffect()

    data class OpenExhibitorDetails(
        val exhibitorId: String,
        val eventId: String,
    ) : MeetingsEffect()

    /**
     * Dismiss carries no data, so it is a single shared instance.
     */
    object Dismiss : MeetingsEffect()

    data class OpenUserOptionsPopup(
        val personId: String,
        val name: String,
        val status: AttendanceStatus,
        val isUser: Boolean,
    ) : MeetingsEffect()

    data class OpenExhibitorOptionsPopup(
        val exhibitorId: String,
        val name: String,
        val status: AttendanceStatus,
    ) : MeetingsEffect()

    data class OpenVideoRoundtableScreen(
        val videoConfig: MeetingListRequest,
    ) : MeetingsEffect()

    data class ShowSnackbar(val message: String) : MeetingsEffect()
}
