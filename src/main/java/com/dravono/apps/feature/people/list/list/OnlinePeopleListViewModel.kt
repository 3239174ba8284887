/*
 * Loads the people online in one view in cursor pages of 80 and shows ClassNameScreenKey
 * placeholders at the end of the list while a page is loading. onNextPageStart appends the
 * placeholders. publishItems and onPageError post lists with the placeholders removed. Each
 * response is mapped from query nodes to event persons with the total count. notifyItemsInserted
 * does nothing, because whole lists are posted instead.
 */
package com.dravono.apps.feature.people.list.list

import app.extensions.repeatItem
import app.imagepicker.toEventPerson
import app.paging.CursorPaginatedResponse
import app.people.ClassNameScreenKey
import app.people.ScreenKey
import com.dravono.apps.android.coreapi.OnlinePeopleQuery
import com.dravono.apps.core.data.toPageResultWithLimit
import com.dravono.apps.core.ui.base.list.ListState
import com.dravono.apps.core.ui.base.list.PagingViewModel
import io.reactivex.rxjava3.core.Observable
import app.logging.Logger

class OnlinePeopleListViewModel : PagingViewModel<ScreenKey, ListState<ScreenKey>>() {

    /**
     * Must be set by the fragment before paging starts; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewId: String

    init {
        postState(createState())
    }

    override fun createState(): ListState<ScreenKey> {
        return ListState(emptyList())
    }

    override fun nextPageSource(): Observable<CursorPaginatedResponse<ScreenKey>> {
        // currentKey is the cursor kept by the paging base class, and 80 is the number of people
        // requested per page.
        return eventsRepository.getOnlinePeople(viewId, currentKey, 80)
            .map(this::mapToPage)
    }

    override fun onNextPageStart() {
        super.onNextPageStart()

        var items = state.items

        // Append loading placeholders unless they are already shown
        if (items.lastOrNull() !is ClassNameScreenKey) {
            // For example, a reload of an empty list shows 7 placeholders, while loading more
            // after 40 people gives 41 items.
            val numDots = if (isReloading) 7 else 1
            items += repeatItem(ClassNameScreenKey, count = numDots)
        }

        postState(ListState(items, isRefreshing = isReloading))
    }

    override fun notifyItemsInserted(positionStart: Int, itemCount: Int) {
        // Items are published as a whole list in publishItems.
    }

    override fun publishItems(items: List<ScreenKey>) {
        // Placeholders are stripped here because the incoming list can still end with the ones
        // added in onNextPageStart.
        postState(ListState(items.filterNot { it is ClassNameScreenKey }, isRefreshing = false))
    }

    override fun onPageError(throwable: Throwable) {
        Logger.d(throwable, "Error fetching online people next page")

        val error = exceptionHandler.getErrorMessage(throwable)
        // People already loaded stay visible beside the error, and only the placeholders are
        // dropped.
        postState(ListState(state.items.filterNot { it is ClassNameScreenKey }, isRefreshing = false, errorMessage = error))
    }

    private fun mapToPage(data: OnlinePeopleQuery.Data): CursorPaginatedResponse<ScreenKey> {
        val onlinePeople = data.core_eventPeopleListView.onlinePeople
        val total = onlinePeople.totalCount

        val users = onlinePeople.nodes
        val participants = users.map { node -> node.fragments.basicEventPersonInfo.toEventPerson() }
        val pageInfo = onlinePeople.pageInfo.fragments.pageInfoBis
        // The result combines the cursor page info, the mapped people and totalCount.
        return pageInfo.toPageResultWithLimit(participants, total)
    }
}
