/*
 * Turns PersonData into an EventParticipant by passing fields across. Only status is converted,
 * through ConnectionStatus.from, while personId and imageUrl land in id and image. The class holds
 * no state.
 */
package com.dravono.apps.feature.meetings

import com.dravono.apps.core.ui.model.ConnectionStatus
import app.model2.EventParticipant
import app.event.model.PersonData

class PersonMapper {
    fun map(personData: PersonData): EventParticipant {
        return EventParticipant(
            id = personData.personId,
            userId = personData.userId,
            eventId = personData.eventId,
            firstName = personData.firstName,
            lastName = personData.lastName,
            position = personData.position,
            company = personData.company,
            image = personData.imageUrl,
            status = ConnectionStatus.from(personData.status),
            isOnline = personData.isOnline,
            type = personData.type
        )
    }
}
