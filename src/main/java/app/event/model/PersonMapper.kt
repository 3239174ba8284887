/*
 * Converts an event person fragment into PersonData, reading presence from the nested user info
 * when it is there.
 */
package app.event.model

import app.presence.PresenceStatus
import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.android.coreapi.fragment.UserInfo
import com.dravono.apps.android.coreapi.type.Core_UserPresenceStatusEnum

class PersonMapper {

    fun map(info: BasicEventPersonInfo): PersonData {
        // A null userInfo leaves status null and isOnline false.
        val userInfo: UserInfo? = info.userInfo?.fragments?.userInfo

        // eventId comes from the nested event fragment, not a parameter, and type keeps only its
        // raw value string.
        return PersonData(
                personId = info.id,
                userId = info.userId,
                eventId = info.event.fragments.eventBasicInfo.id,
                firstName = info.firstName,
                lastName = info.lastName,
                position = info.jobTitle,
                company = info.organization,
                imageUrl = info.photoUrl,
                status = userInfo?.let { PresenceStatus.from(it) },
                isOnline = userInfo?.presenceStatus == Core_UserPresenceStatusEnum.ONLINE,
                type = info.type?.value
        )
    }

}
