/*
 * Loads and classifies another user's meeting situation for an event as an observable
 * MeetingSlotsState. getUserMeetingData first checks that a user id other than the self id is
 * given, the session is logged in and the cached event is attended; otherwise it emits
 * EmptySlotsState at once. When all hold, it maps the repository's meeting data through
 * mapUserMeetingData, which picks future meetings, open slots or empty.
 */
package app.meetings.rate

import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.data.EventRepository
import com.dravono.apps.data.SessionManager
import com.dravono.apps.feature.people.person.MeetingSlotsState
import meetings.UserMeetingsData
import io.reactivex.rxjava3.core.Observable

class UserMeetingDataLoader(
    private val userRepository: ContactRepository,
    private val sessionManager: SessionManager,
    private val eventsMemoryCache: EventRepository,
    private val openMeetingsConverter: OpenMeetingsConverter,
) {

    /**
     * Order matters: a self user is empty even with meetings, and future meetings hide open slots;
     * with neither, a null card from the converter also means empty.
     */
    private fun mapUserMeetingData(eventId: String, loader: UserMeetingDataLoader, eventPersonId: String, userMeetingsData: UserMeetingsData): MeetingSlotsState =
        if (userMeetingsData.meetingUser.isSelfUser) {
            MeetingSlotsState.EmptySlotsState
        } else if (userMeetingsData.futureMeetings.isNotEmpty()) {
            val futureMeetings = userMeetingsData.futureMeetings
            MeetingSlotsState.FutureMeetings(eventId, futureMeetings)
        } else {
            loader.openMeetingsConverter.convert(userMeetingsData, eventId)?.let { availableSlots ->
                MeetingSlotsState.AvailableSlots(eventId, eventPersonId, availableSlots)
            } ?: MeetingSlotsState.EmptySlotsState
        }

    fun getUserMeetingData(userId: String?, eventId: String, eventPersonId: String): Observable<MeetingSlotsState> =
        if (userId != null && userId != userRepository.getSelfId() && sessionManager.isLoggedIn()) {
            // A missing cached event is treated like one not attended.
            val event = eventsMemoryCache.getCachedEvent(eventId)
            if (event != null && event.isAttending) {
                val loader = this
                userRepository.getUserMeetings(userId, eventId).map { userMeetingsData ->
                    mapUserMeetingData(eventId, loader, eventPersonId, userMeetingsData)
                }
            } else {
                Observable.just(MeetingSlotsState.EmptySlotsState)
            }
        } else {
            Observable.just(MeetingSlotsState.EmptySlotsState)
        }

}
