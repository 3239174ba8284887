package app.meeting.booking

import com.dravono.apps.android.coreapi.AcceptMeetingMutation
import com.dravono.apps.core.data.EventRepository2
import java.net.UnknownHostException
import reactive.ObservableExtensions
import si.m_2
import appstate.AppStateManager

/**
 * Each action checks the network first and never calls the repository while offline.
 */
class MeetingActions(
    private val eventsRepository: EventRepository2,
    private val stateManager: AppStateManager,
) {

    private fun markAccepted(meeting: BookedMeeting, data: AcceptMeetingMutation.Data): BookedMeeting {
        // The mutation data is not read; the status is set to CONFIRMED and loading is cleared.
        return meeting.copy(status = BookingStatus.CONFIRMED, isLoading = false)
    }

    fun accept(meeting: BookedMeeting): m_2<BookedMeeting> {
        val invitationPromise = if (stateManager.isNetworkAvailable()) {
            eventsRepository.acceptMeeting(meeting.id)
                .x { data: AcceptMeetingMutation.Data -> markAccepted(meeting, data) }
                .L()
        } else {
            // Offline: returns at once with an UnknownHostException handed to m_2.F.
            return m_2.F(UnknownHostException())
        }

        // Passes a copy with isLoading = true; the caller's meeting itself is left unchanged.
        val meetingWithLoadingStatePromise = invitationPromise.o0(meeting.copy(isLoading = true))

        // The meeting exactly as given is the fallback value.
        return ObservableExtensions.withFallback(
            meetingWithLoadingStatePromise,
            meeting,
        )
    }

    fun cancel(meeting: BookedMeeting): m_2<BookedMeeting> {
        val declinePromise = if (stateManager.isNetworkAvailable()) {
            eventsRepository.cancelMeeting(meeting.id).F()
        } else {
            return m_2.F(UnknownHostException())
        }

        val meetingWithLoadingStatePromise = declinePromise.o0(meeting.copy(isLoading = true))

        return ObservableExtensions.withFallback(
            meetingWithLoadingStatePromise,
            meeting,
        )
    }

    fun decline(meeting: BookedMeeting): m_2<BookedMeeting> {
        val declinePromise = if (stateManager.isNetworkAvailable()) {
            eventsRepository.declineMeeting(meeting.id).F()
        } else {
            return m_2.F(UnknownHostException())
        }

        val meetingWithLoadingStatePromise = declinePromise.o0(meeting.copy(isLoading = true))

        return ObservableExtensions.withFallback(
            meetingWithLoadingStatePromise,
            meeting,
        )
    }
}
