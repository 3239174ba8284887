/*
 * Converts a MeetingsWithUserQuery result into UserMeetingsData, built from the person in
 * basicInfo, the future booked meetings and the open meetings. Each list item goes through its own
 * converter, and items that converter returns null for are dropped, so the output lists can be
 * shorter than the query's.
 */
package meetings

import com.dravono.apps.android.coreapi.MeetingsWithUserQuery

class UserMeetingsConverter(
    private val bookedMeetingDataConverter: BookedMeetingDataConverter,
    private val openMeetingDataConverter: OpenMeetingDataConverter
) {
    private fun toUserPerson(publicPerson: MeetingsWithUserQuery.AsCore_PublicPersonInterface?) : UserMeetingPerson {
        // With no public person, a non-self person without names is returned; a missing userInfo
        // or isSelf also counts as not self.
        val publicPersonInterface = publicPerson ?: return UserMeetingPerson(false, null, null)
        val isSelf = publicPersonInterface.userInfo?.isSelf ?: false
        return UserMeetingPerson(
            isSelf,
            publicPersonInterface.firstName,
            publicPersonInterface.lastName)
    }

    fun toUserMeetingsData(data: MeetingsWithUserQuery.Data) : UserMeetingsData {
        val person =  toUserPerson(data.basicInfo?.asCore_PublicPersonInterface)

        val futureMeetings =
            data.futureBookedMeetings.mapNotNull { bookedMeetingDataConverter.toBookedMeetingData(it.fragments.userMeeting) }
        val openMeetings =
            data.openMeetings.mapNotNull { openMeetingDataConverter.toOpenMeetingData(it.fragments.userMeeting) }

        return UserMeetingsData(
            person,
            futureMeetings,
            openMeetings
        )
    }
}
