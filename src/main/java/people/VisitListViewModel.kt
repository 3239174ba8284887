/*
 * Loads the event's connections a page at a time from ContactRepository and maps each result to a
 * User2 with the person mapper. The event id it reads is the one set through bindEvent.
 */
package people

import app.logging.Logger
import app.model2.User2
import app.paging.CursorPaginatedResponse
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.ui.base.list.BaseListViewModel
import data.people.mapper.BasicEventPersonMapper
import io.reactivex.rxjava3.core.Observable

/**
 * The user's connections at one event.
 */
class VisitListViewModel(
    private val contactRepository: ContactRepository,
    private val personMapper: BasicEventPersonMapper,
) : BaseListViewModel<User2>() {

    fun bindEvent(eventId: String) {
        updateEventId(eventId)
    }

    /**
     * The second argument is always null. The paging fields are copied as they arrive, and only
     * the results are mapped.
     */
    override fun nextPageSource(): Observable<CursorPaginatedResponse<User2>> =
        contactRepository.getEventConnections(requireEventId(), null).map { page ->
            CursorPaginatedResponse<User2>(
                page.hasNextPage, page.hasPreviousPage, page.startCursor, page.endCursor,
                page.totalCount, page.newCount, page.results.map(personMapper::map)
            )
        }

    override fun onPageError(exception: Throwable) {
        Logger.error(exception, "Error fetching my event connections")
        // Stops the refresh indicator and shows the exception handler's message for the error.
        postState(state.copy(isRefreshing = false, errorMessage = exceptionHandler.getErrorMessage(exception)))
    }
}
