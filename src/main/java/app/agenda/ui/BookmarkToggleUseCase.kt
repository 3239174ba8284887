/*
 * Toggles a program's bookmark through the repository and returns an Observable of updated Program
 * values. Checks run in order: login, then cached event membership, then connectivity, and the
 * first failure comes back as an error Observable without any request. On success the stream first
 * emits a locally flipped copy, then a copy built from the server response.
 */
package app.agenda.ui

import com.dravono.apps.android.coreapi.notifications.ToggleBookmarkProgramMutation
import com.dravono.apps.core.data.EventRepository2
import com.dravono.apps.data.SessionManager
import core.exception.NotEventMemberException
import core.exception.LoginRequiredException
import java.net.UnknownHostException
import zb.withState
import io.reactivex.rxjava3.core.Observable
import appstate.AppStateManager

class BookmarkToggleUseCase(private val appStateManager: AppStateManager, private val sessionManager: SessionManager, private val eventsRepository: EventRepository2) {
    fun toggleBookmark(program: Program): Observable<Program> {
        if (!sessionManager.isLoggedIn()) return Observable.error(LoginRequiredException())

        // A program without an eventId, or whose event is not in the cache, skips the membership
        // check.
        val event = program.eventId?.let { eventsRepository.getEventFromCache(it) }
        if (event != null && !event.isAttending)
            return Observable.error(NotEventMemberException(eventId = event.id, event = event))

        if (!appStateManager.isOnline())
            return Observable.error(UnknownHostException())

        // For example, a bookmarked program with 10 attendees becomes an unbookmarked copy with 9.
        val deltaCount = if (program.isBookmarked) -1 else 1
        val newProgram = program.copy(
                isBookmarked = !program.isBookmarked,
                attendeeCount = program.attendeeCount + deltaCount)

        return eventsRepository.bookmarkProgram(program.id)
                .map { data -> program.withBookmark(data) }
                .toObservable()
                .startWithItem(newProgram)
                .withState(program)
    }

    companion object {
        /**
         * Takes the bookmark state and attendee total from the mutation response rather than from
         * the optimistic values.
         */
        private fun Program.withBookmark(data: ToggleBookmarkProgramMutation.Data): Program {
            val planning = data.core_bookmarkPlanning

            return copy(
                    isBookmarked = planning.isBookmarked,
                    attendeeCount = planning.totalAttendees
            )
        }
    }
}
