/*
 * Toggles an exhibitor's bookmark as an Observable stream. It checks the preconditions in a fixed
 * order: login, then event attendance, then connectivity. The first one that fails ends the stream
 * with a matching error. When all pass, the stream first emits the flipped state at once and then
 * the state the server returns. Every branch is wrapped with withState(exhibitor).
 */
package app.presentation

import com.dravono.apps.core.data.EventRepository2
import com.dravono.apps.data.SessionManager
import core.exception.LoginRequiredException
import core.exception.NotEventMemberException
import java.net.UnknownHostException
import io.reactivex.rxjava3.core.Observable
import appstate.AppStateManager
import zb.withState
import bravano.Exhibitor

class ExhibitorBookmarkToggle(
    private val stateManager: AppStateManager,
    private val sessionManager: SessionManager,
    private val eventsRepository: EventRepository2,
) {

    private fun copyWithBookmark(exhibitor: Exhibitor, isBookmarked: Boolean): Exhibitor {
        return exhibitor.copy(isBookmarked = isBookmarked)
    }

    fun toggleBookmark(exhibitor: Exhibitor): Observable<Exhibitor> {
        // Read before the login check. A null result skips the attendance check, so an event
        // missing from the cache never blocks the toggle.
        val eventResponse = eventsRepository.getEventFromCache(exhibitor.eventId)

        return when {
            !sessionManager.isLoggedIn() -> Observable.error(LoginRequiredException())
            eventResponse != null && !eventResponse.isAttending -> Observable.error(NotEventMemberException(eventId = eventResponse.id, event = eventResponse))
            !stateManager.isOnline() -> Observable.error(UnknownHostException())
            else -> {
                // Example: an unbookmarked exhibitor first emits isBookmarked = true, then
                // whatever Boolean bookmarkExhibitor reports, which may set it back to false.
                eventsRepository.bookmarkExhibitor(exhibitor.id)
                    .map<Exhibitor> { isBookmarked -> copyWithBookmark(exhibitor, isBookmarked) }
                    .toObservable()
                    // the toggled state is emitted first, then the server result
                    .startWithItem(exhibitor.copy(isBookmarked = !exhibitor.isBookmarked))
            }
        }.withState(exhibitor)
    }
}
