/*
 * Converts a BasicEventPersonInfo API fragment into an EventParticipant and takes the event id
 * from the nested event fragment. Connection status and the online flag come from the optional
 * nested userInfo. When userInfo is absent, status is null and isOnline is false.
 */
package data.people.mapper

import app.model2.EventParticipant
import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.android.coreapi.type.Core_UserPresenceStatusEnum

class BasicEventPersonMapper(
    private val personStatusConverter: PersonStatusConverter
) {
    fun map(personInfo: BasicEventPersonInfo): EventParticipant {
        val userInfo = personInfo.userInfo?.fragments?.userInfo
        // Status can also be null when userInfo exists, because PersonStatusConverter returns null
        // for infos that are not users.
        val status = userInfo?.let { personStatusConverter.toConnectionStatus(it) }
        return with(personInfo) {
            val eventBasicInfo = event.fragments.eventBasicInfo
            EventParticipant(
                id = id,
                userId = userId,
                eventId = eventBasicInfo.id,
                firstName = firstName,
                lastName = lastName,
                position = jobTitle,
                company = organization,
                image = photoUrl,
                status = status,
                isOnline = userInfo?.presenceStatus == Core_UserPresenceStatusEnum.ONLINE,
                type = type?.value,
            )
        }
    }
}
