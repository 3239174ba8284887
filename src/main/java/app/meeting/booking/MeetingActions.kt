/*
 * Runs accept, cancel and decline requests for a booked meeting through the events repository and
 * exposes each as an Observable of BookedMeeting. Each action first asks the state manager whether
 * the network is available and, when it is not, fails at once. Otherwise the request stream is
 * prefixed with a copy of the meeting marked as loading and passed through withState with the
 * original meeting.
 */
package app.meeting.booking

import com.dravono.apps.android.coreapi.AcceptMeetingMutation
import com.dravono.apps.core.data.EventRepository2
import java.net.UnknownHostException
import io.reactivex.rxjava3.core.Observable
import zb.withState
import appstate.AppStateManager

class MeetingActions(
    private val eventsRepository: EventRepository2,
    private val stateManager: AppStateManager,
) {

    /**
     * Builds the accepted form of the meeting, with status CONFIRMED and isLoading false.
     */
    private fun markAccepted(meeting: BookedMeeting, data: AcceptMeetingMutation.Data): BookedMeeting {
        return meeting.copy(status = BookingStatus.CONFIRMED, isLoading = false)
    }

    fun accept(meeting: BookedMeeting): Observable<BookedMeeting> {
        val invitationPromise = if (stateManager.isNetworkAvailable()) {
            eventsRepository.acceptMeeting(meeting.id)
                .map { data: AcceptMeetingMutation.Data -> markAccepted(meeting, data) }
                .toObservable()
        } else {
            // Offline: returns at once with an UnknownHostException handed to Observable.error.
            return Observable.error(UnknownHostException())
        }

        // Subscribers get the loading copy first, before anything the request emits.
        val meetingWithLoadingStatePromise = invitationPromise.startWithItem(meeting.copy(isLoading = true))

        return meetingWithLoadingStatePromise.withState(meeting)
    }

    fun cancel(meeting: BookedMeeting): Observable<BookedMeeting> {
        val declinePromise = if (stateManager.isNetworkAvailable()) {
            // The request is built only when the network is available, and its emissions are typed
            // as BookedMeeting.
            eventsRepository.cancelMeeting(meeting.id).toObservable<BookedMeeting>()
        } else {
            // Same offline failure as accept, returned before any loading item could be emitted.
            return Observable.error(UnknownHostException())
        }

        val meetingWithLoadingStatePromise = declinePromise.startWithItem(meeting.copy(isLoading = true))

        return meetingWithLoadingStatePromise.withState(meeting)
    }

    fun decline(meeting: BookedMeeting): Observable<BookedMeeting> {
        val declinePromise = if (stateManager.isNetworkAvailable()) {
            eventsRepository.declineMeeting(meeting.id).toObservable<BookedMeeting>()
        } else {
            return Observable.error(UnknownHostException())
        }

        val meetingWithLoadingStatePromise = declinePromise.startWithItem(meeting.copy(isLoading = true))

        return meetingWithLoadingStatePromise.withState(meeting)
    }
}
