/*
 * Converts a BasicUserInfo API fragment into a PersonSummary. Name and profile fields are read
 * from the optional basicPersonInfo fragment.
 */
package data.people.mapper

import app.model2.PersonSummary
import com.dravono.apps.android.coreapi.fragment.BasicUserInfo
import com.dravono.apps.android.coreapi.type.Core_UserPresenceStatusEnum

class BasicUserMapper(private val personStatusConverter: PersonStatusConverter) {
    fun map(basicUserInfo: BasicUserInfo): PersonSummary {
        // A null anywhere along this chain leaves status null and makes isOnline false, because
        // null never equals ONLINE.
        val userInfo = basicUserInfo.fragments.basicPersonInfo?.userInfo?.fragments?.userInfo
        val status = userInfo?.let { personStatusConverter.toConnectionStatus(it) }
        val basicPersonInfo = basicUserInfo.fragments.basicPersonInfo
        return with(basicUserInfo) {

            // A missing basicPersonInfo gives empty first and last names, since those fields must
            // be non-null, but leaves position, company and image null.
            PersonSummary(
                id = id,
                firstName = basicPersonInfo?.firstName ?: "",
                lastName = basicPersonInfo?.lastName ?: "",
                position = basicPersonInfo?.jobTitle,
                company = basicPersonInfo?.organization,
                image = basicPersonInfo?.photoUrl,
                status = status,
                isOnline = userInfo?.presenceStatus == Core_UserPresenceStatusEnum.ONLINE,
            )
        }
    }
}
