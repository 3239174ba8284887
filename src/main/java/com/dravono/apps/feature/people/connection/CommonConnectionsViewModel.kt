/*
 * Pages through the connections of one user, turns each fetched record into a list item, and keeps
 * loading placeholders at the end of the list while a page is in flight. The fragment must set
 * userId before the first page is requested, because nextPageSource reads it.
 */
package com.dravono.apps.feature.people.connection

import app.people.ClassNameScreenKey
import app.people.ScreenKey as PersonItem
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.ui.base.list.ListState
import com.dravono.apps.core.ui.base.list.PagingViewModel
import util.repeated
import app.imagepicker.toUserInfo
import io.reactivex.rxjava3.core.Observable
import app.logging.Logger
import app.model2.PersonSummary
import app.paging.CursorPaginatedResponse

class CommonConnectionsViewModel(
    private val userRepository: ContactRepository
) : PagingViewModel<PersonItem, ListState<PersonItem>>() {

    lateinit var userId: String

    private val currentState = ListState<PersonItem>(emptyList())

    override fun createState(): ListState<PersonItem> {
        return currentState
    }

    override fun nextPageSource(): Observable<CursorPaginatedResponse<PersonItem>> {
        // currentKey is sent as the search term, and each result is converted with toUserInfo and
        // then cast to the item type.
        return userRepository.getUserConnections(userId = userId, searchTerm = currentKey)
            .map { response -> response.map { basicUserInfo -> basicUserInfo.toUserInfo() as PersonItem } }
    }

    override fun publishItems(items: List<PersonItem>) {
        postState(ListState(items))
    }

    override fun onPageError(throwable: Throwable) {
        Logger.d(throwable, "Error fetching members next page")
        val errorMessage = exceptionHandler.getErrorMessage(throwable)
        // Strips the placeholders, so a failed page leaves only real items next to the error
        // message.
        postState(ListState(state.items.filter { it !is ClassNameScreenKey }, isRefreshing = false, errorMessage = errorMessage))
    }

    /**
     * Only PersonSummary items are kept from the current list. distinctBy keeps the first item for
     * each id, so current [A(1), placeholder] and new [A'(1), B(2)] give [A, B].
     */
    override fun mergeItems(current: List<PersonItem>, new: List<PersonItem>): List<PersonItem> {
        // Don't add error or loading views
        return (current.asSequence().filterIsInstance<PersonSummary>() + new).distinctBy { it.id }.toList()
    }

    override fun onNextPageStart() {
        super.onNextPageStart()
        // If a placeholder is already last, the list is reused, so repeated calls never stack more
        // placeholders.
        val loadingItems = if (state.items.lastOrNull() is ClassNameScreenKey) {
            state.items
        } else {
            // Several loading placeholders while reloading, a single one when paging
            val loadingItemsCount = if (isReloading) {
                7
            } else {
                1
            }
            state.items + ClassNameScreenKey.repeated(loadingItemsCount)
        }
        postState(ListState(loadingItems, isReloading))
    }
    
    override fun notifyItemsInserted(position: Int, count: Int) {
    }
}
