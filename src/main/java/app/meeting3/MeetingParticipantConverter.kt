/*
 * Converts one server meeting participant into a ParticipantData variant, carrying over its id and
 * its mapped status.
 */
package app.meeting3

import app.event.model.ExhibitorMapper
import app.event.model.PersonMapper
import com.dravono.apps.android.coreapi.fragment.MeetingParticipant

class MeetingParticipantConverter(
    private val exhibitorDataConverter: ExhibitorMapper,
    private val personDataConverter: PersonMapper,
    private val statusConverter: ParticipantStatusConverter
) {
    /**
     * When both are set, the person wins over the exhibitor. With neither set the result is null,
     * which MeetingConverter drops from lists. The event id is passed only to the exhibitor
     * mapper.
     */
    fun convert(participant: MeetingParticipant, eventId: String): ParticipantData? {
        val person = participant.person
        val exhibitor = participant.exhibitor
        return if (person != null) {
            ParticipantData.UserParticipantData(
                personDataConverter.map(person.fragments.basicEventPersonInfo),
                statusConverter.convert(participant.status),
                participant.id
            )
        } else if (exhibitor != null) {
            ParticipantData.ExhibitorParticipantData(
                exhibitorDataConverter.map(
                    exhibitor.fragments.basicExhibitorInfo,
                    eventId
                ),
                statusConverter.convert(participant.status),
                participant.id
            )
        } else null
    }
}
