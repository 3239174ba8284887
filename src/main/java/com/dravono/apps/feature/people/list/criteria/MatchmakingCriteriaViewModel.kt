/*
 * Keeps the user's matchmaking criteria as a list of tags and saves the whole list back to the
 * repository after each local edit. Adds and removes post the new list at once and then call
 * updateMatchmakingCriteria, which sends every tag value. Until a save completes, pendingUpdate
 * stays true, so refresh retries the save instead of reloading. Otherwise refresh subscribes to
 * the repository's criteria stream, and each emission replaces the list. Autocomplete suggestions
 * come straight from the repository's tag search.
 */
package com.dravono.apps.feature.people.list.criteria

import io.reactivex.rxjava3.kotlin.subscribeBy
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.core.ui.base.BaseEventViewModel
import com.dravono.apps.core.ui.base.list.ListState
import com.dravono.apps.core.ui.utils.autocomplete.AutocompleteManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import app.logging.Logger

class MatchmakingCriteriaViewModel(
    private val userRepository: ContactRepository
) : BaseEventViewModel<ListState<TextTag>>(),
    AutocompleteManager.SuggestionSource {

    // Set until the criteria changes are saved; refresh retries the save
    private var pendingUpdate: Boolean = false
    /**
     * Holds only the most recent save, so a new edit can cancel the one still running.
     */
    private var updateDisposable: Disposable? = null
    private var loadDisposable: Disposable? = null

    init {
        postState(ListState(emptyList()))
    }

    private fun updateMatchmakingCriteria() {
        // Disposing the earlier save means only the latest list's result reaches onUpdateError or
        // onCriteriaUpdated.
        updateDisposable?.dispose()
        // Set before subscribing, so a save that fails or never completes is retried by the next
        // refresh.
        pendingUpdate = true

        // The full list of values is sent, not a change; for example, removing "b" from [a, b, c]
        // sends [a, c].
        val criteriaValue = state.items.map { it.value }
        updateDisposable = userRepository
            .updateUserTags(criteriaValue)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = this::onUpdateError,
                onComplete = this::onCriteriaUpdated,
            )
    }

    override fun refresh() {
        postState(state.copy(isRefreshing = true, errorMessage = null))

        // An unsaved edit wins over reloading, since a reload would replace the local list with
        // the server's older one.
        if (pendingUpdate) {
            updateMatchmakingCriteria()
        } else {
            loadMyCriteria()
        }
    }

    private fun loadMyCriteria() {
        // Only one criteria stream may feed the state, or repeated refreshes would each post their
        // emissions.
        loadDisposable?.dispose()
        addDisposable(
            userRepository
                .observeMatchmakingCriteria()
                .subscribeOn(schedulerProvider.ioScheduler)
                .map(::toTextTags)
                .subscribeBy(
                    onError = this::onCriteriaFetchError,
                    onNext = this::onMyCriteria
                )
                .also { loadDisposable = it }
        )
    }

    private fun toTextTags(tags: List<String>): List<TextTag> {
        return tags.map { TextTag(it, followAppColoring = true) }
    }

    private fun onCriteriaFetchError(throwable: Throwable) {
        Logger.d(throwable, "Error fetching my matchmaking criteria")
        val error = exceptionHandler.getErrorMessage(throwable)
        // The current items stay on screen, with only the refresh flag cleared and the error set.
        postState(state.copy(isRefreshing = false, errorMessage = error))
    }

    private fun onUpdateError(throwable: Throwable) {
        Logger.d(throwable, "Error updating matchmaking criteria")
        val error = exceptionHandler.getErrorMessage(throwable)
        postState(state.copy(isRefreshing = false, errorMessage = error))
    }

    private fun onCriteriaUpdated() {
        pendingUpdate = false
        postState(state.copy(isRefreshing = false))
    }

    private fun onMyCriteria(criteria: List<TextTag>) {
        // This builds a fresh ListState rather than copying, so the refreshing and error fields
        // take ListState's defaults.
        postState(ListState(criteria))
    }

    fun removeCriteria(criteria: TextTag) {
        val index = state.items.indexOf(criteria)
        // A tag that is not in the list causes no state change and no save.
        if (index < 0) {
            return
        }

        val list = state.items.filterNot { it == criteria }

        // The new list must be in state before updateMatchmakingCriteria reads state.items on the
        // next line.
        postStateImmediately(ListState(list))
        updateMatchmakingCriteria()
    }

    fun addNewCriteria(criteria: String) {
        // Duplicates are found by exact string match on the value, so "Art" and "art" count as
        // different tags.
        val isAlreadyAdded = state.items.any { it.value == criteria }
        if (isAlreadyAdded) {
            return
        }

        val list = state.items + TextTag(criteria, followAppColoring = true)

        postStateImmediately(ListState(list))
        updateMatchmakingCriteria()
    }

    override fun getSuggestions(text: String): Observable<List<String>> {
        return userRepository.searchUserTags(text)
    }
}
