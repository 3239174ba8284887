/*
 * Lists the exhibitors linked to one session as a list and lets the user bookmark them.
 * loadLinkedBravano must run before any page is requested, because nextPageSource reads the
 * lateinit programId. Each page comes from one repository call for the whole program, turned into
 * list rows with the current event id. A bookmark toggle patches the matching loaded row instead
 * of reloading the list.
 */
package com.dravono.apps.feature.sessions.details

import app.logging.Logger
import app.paging.CursorPaginatedResponse
import app.presentation.ExhibitorBookmarkToggle
import bravano.Exhibitor
import bravano.ExhibitorMapper
import bravano.ListItem
import com.dravono.apps.core.ui.base.list.BaseListViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * The exhibitors linked to a session, with their bookmark toggle.
 */
class EventState(
    private val bookmarkExhibitorUseCase: ExhibitorBookmarkToggle,
    private val exhibitorConverter: ExhibitorMapper
) : BaseListViewModel<ListItem>() {

    /**
     * Set only by loadLinkedBravano; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var programId: String

    fun loadLinkedBravano(programId: String, eventId: String) {
        this.programId = programId
        updateEventId(eventId)
    }

    /**
     * The repository returns the whole list at once, and fromItems wraps it as a single page;
     * requireEventId() is called once per exhibitor.
     */
    override fun nextPageSource(): Observable<CursorPaginatedResponse<ListItem>> =
        eventsRepository.getProgramBravano(programId).map { list ->
            CursorPaginatedResponse.fromItems(list.map<_, ListItem> { exhibitorConverter.toExhibitor(it, requireEventId()) })
        }

    override fun onPageError(exception: Throwable) {
        Logger.d(exception, "Error fetching the session's exhibitors")
        postState(state.copy(isRefreshing = false, errorMessage = exceptionHandler.getErrorMessage(exception)))
    }

    /**
     * On success, only the row whose id matches the updated exhibitor is replaced, and row order
     * is kept. On error, the items stay and only the message is set.
     */
    fun toggleBookmark(exhibitor: Exhibitor) {
        addDisposable(
            bookmarkExhibitorUseCase.toggleBookmark(exhibitor)
                .subscribeOn(schedulerProvider.ioScheduler)
                .subscribeBy(
                    onError = { postState(state.copy(errorMessage = exceptionHandler.getErrorMessage(it)), it) },
                    onNext = { updated -> postState(state.copy(items = state.items.map { if (it is Exhibitor && it.id == updated.id) updated else it })) }
                )
        )
    }
}
