/*
 * Holds the event profile as one serializable Mask and builds it from the signed-in user's query
 * data. Every field is nullable, so a profile with gaps still builds.
 */
package com.dravono.apps.feature.people.mask

import app.model2.Address
import com.dravono.apps.android.coreapi.UserQuery
import com.dravono.apps.android.coreapi.type.Core_PhoneNumberEnum

data class ProfileMask(
    val imageUrl: String?,
    val firstName: String?,
    val lastName: String?,
    val jobTitle: String?,
    val organization: String?,
    val bio: String?,
    val landline: String?,
    val mobile: String?,
    val address: Address?,
    val website: String?,
    val email: String?
) : Mask() {

    companion object {
        /**
         * The user's own profile; null when the data is not the signed-in user's.
         */
        fun fromUserData(data: UserQuery.Data): ProfileMask? {
            // The user must resolve to the self-user fragment; any other user type, or no user,
            // returns null at once.
            val self = data.user?.asCore_SelfUser?.fragments?.selfUser ?: return null
            // The public person can be absent; then the photo, name, job, organization and bio
            // fields are null, while phones, address, website and email still come from the self
            // user.
            val person = self.fragments.publicUser?.fragments?.publicPerson
            // A null phone list counts as empty, and null entries are dropped.
            val phones = self.phoneNumbers.orEmpty().filterNotNull()
            // Only the first phone of each type is kept; with two mobile numbers, the first one's
            // formatted number wins. Likewise, only the first address is used.
            return ProfileMask(
                imageUrl = person?.photoUrl,
                firstName = person?.firstName,
                lastName = person?.lastName,
                jobTitle = person?.jobTitle,
                organization = person?.organization,
                bio = person?.biography,
                landline = phones.firstOrNull { it.type == Core_PhoneNumberEnum.LANDLINE }?.formattedNumber,
                mobile = phones.firstOrNull { it.type == Core_PhoneNumberEnum.MOBILE }?.formattedNumber,
                address = self.addresses?.firstOrNull()?.fragments?.address?.let { Address.fromAddressFragment(it) },
                website = self.websiteUrl,
                email = self.email
            )
        }
    }
}
