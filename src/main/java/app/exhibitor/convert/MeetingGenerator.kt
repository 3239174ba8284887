/*
 * Produces the meeting sections. It creates one pending-meeting section per mapped existing
 * meeting, and when there are none, a booking card listing the open slots.
 */
package app.exhibitor.convert

import com.dravono.apps.android.coreapi.ExhibitorQuery
import com.dravono.apps.feature.myvisits.meet.MeetingCard
import telrarix.MeetingMapper
import ui.sections.MeetingSectionWrapper as MeetingSection
import ui.sections.PendingMeetingSection
import utils.CollectionUtils

class MeetingGenerator(
    private val meetingConverter: MeetingMapper,
    private val meetingSlotConverter: MeetingSlotConverter
) {
    fun buildPendingMeetings(pendingMeetings: List<ExhibitorQuery.PendingMeeting>?): Array<PendingMeetingSection> {
        return (pendingMeetings ?: emptyList())
            .mapNotNull { meetingConverter.fromMeeting(it.fragments.exhibitorMeeting)?.copy(exhibitor = null) }
            .mapNotNull {
                it?.let { PendingMeetingSection(meeting = it) }
            }.toTypedArray()
    }

    fun buildMeetingSection(
        data: ExhibitorQuery.Data,
        bookedMeetings: Array<PendingMeetingSection>
    ): MeetingSection? {
        return if (bookedMeetings.isEmpty()) {
            // With no slots there is no booking section. The card also needs the exhibitor's name,
            // so a missing exhibitor gives null as well.
            val slots = CollectionUtils.nullIfEmpty(meetingSlotConverter.buildMeetingSlots(data)) ?: return null

            data.exhibitor?.fragments?.exhibitorData?.let { exhibitor ->
                MeetingSection(
                    meeting = MeetingCard(
                        name = exhibitor.name,
                        slots = slots
                    )
                )
            }
        } else {
            null
        }
    }
}
