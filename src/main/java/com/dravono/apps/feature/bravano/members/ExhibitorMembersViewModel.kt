/*
 * Pages the attendees of one exhibitor into a ListState of ScreenKey items. setExhibitorAndLoad
 * must run first, because nextPageSource reads exhibitorId and the event id. Each page is fetched
 * from eventsRepository, converted by eventPersonConverter, merged by mergeItems and posted by
 * publishItems. While a page loads, ClassNameScreenKey loader entries sit at the end of the list,
 * and a merge or an error removes them.
 */
package com.dravono.apps.feature.bravano.members

import com.dravono.apps.core.ui.base.list.ListState
import com.dravono.apps.core.ui.base.list.PagingViewModel
import app.logging.Logger
import data.people.mapper.BasicEventPersonMapper
import app.model2.PersonSummary
import app.paging.CursorPaginatedResponse
import app.people.ClassNameScreenKey
import app.people.ScreenKey
import io.reactivex.rxjava3.core.Observable as Observable2
import util.repeated

class ExhibitorMembersViewModel(
    private val eventPersonConverter: BasicEventPersonMapper
): PagingViewModel<ScreenKey, ListState<ScreenKey>>() {

    private lateinit var exhibitorId: String

    private val emptyState = ListState<ScreenKey>(emptyList())

    override fun nextPageSource(): Observable2<CursorPaginatedResponse<ScreenKey>> {
        // Requests PAGE_SIZE entries starting at currentKey; if setExhibitorAndLoad has not run,
        // reading exhibitorId throws UninitializedPropertyAccessException.
        return eventsRepository.getExhibitorAttendees(exhibitorId, requireEventId(), currentKey, PAGE_SIZE)
            .map { page -> page.map { basicUserInfo -> eventPersonConverter.map(basicUserInfo) } }
    }

    /**
     * Returns the same empty instance on every call.
     */
    override fun createState(): ListState<ScreenKey> = emptyState

    fun setExhibitorAndLoad(exhibitorId: String, eventId: String) {
        // Only the first call stores the ids, and later calls are ignored even when they pass
        // different values.
        if (!::exhibitorId.isInitialized) {
            this.exhibitorId = exhibitorId
            updateEventId(eventId)
        }
    }

    override fun onNextPageStart() {
        super.onNextPageStart()

        var items = (state.items)
        // Skipped when a loader is already the last item, so repeated page starts do not stack
        // loaders.
        if (items.lastOrNull() !is ClassNameScreenKey) {
            // add loader in the list as last item
            val key = if (isReloading) 7 else 1
            items = items + ClassNameScreenKey.repeated(key)
        }
        postState(ListState(items, isReloading))
    }

    override fun onPageError(throwable: Throwable) {
        Logger.d(throwable, "Error fetching members next page")
        val error = exceptionHandler.getErrorMessage(throwable)
       // Removes every loader, so [A, B, loader] becomes [A, B], then posts it with the error
       // message and the reload flag set to false.
       var  items = state.items.filter { it !is ClassNameScreenKey }
        postState(ListState(items, false, error))

    }

    override fun mergeItems(current: List<ScreenKey>, new: List<ScreenKey>): List<ScreenKey> {
        // Loader entries are dropped and the new page appended. distinctBy keeps the
        // first entry per id, so a kept older entry hides a new one with the same id.
        return current.asSequence().filterNot { it is ClassNameScreenKey }
            .plus(new)
            .distinctBy { it.id }
            .toList()
    }

    override fun publishItems(items: List<ScreenKey>) {
        postState(ListState(items))
    }

    override fun notifyItemsInserted(position: Int, count: Int) {
        //no need
    }

    companion object {
        private const val PAGE_SIZE = 50
    }
}
