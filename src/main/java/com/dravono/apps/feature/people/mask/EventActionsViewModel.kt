/*
 * Runs the repository's apply or discard action on events and reports the result as a
 * LoadingViewState. Each action checks login, posts a loading state, subscribes on the io
 * scheduler and adds the subscription to disposables. onCleared clears those disposables before
 * the base cleanup runs.
 */
package com.dravono.apps.feature.people.mask

import appstate.AppStateManager
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import com.dravono.apps.core.ui.base.BaseEventViewModel
import com.dravono.apps.core.ui.base.LoadingViewState
import app.logging.Logger

class EventActionsViewModel(private val appStateManager: AppStateManager) : BaseEventViewModel<LoadingViewState>() {
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
    private fun onComplete() {
        // Keeps the other fields of the current state and only drops the loading flag.
        postState(state.copy(isLoading = false))
    }

    private fun onError(throwable: Throwable) {
        Logger.error(throwable)

        // Replaces the whole state, so every field other than errorMessage takes
        // LoadingViewState's default.
        postState(
            LoadingViewState(
                errorMessage = exceptionHandler.getErrorMessage(throwable),
            ),
        )
    }

    fun applyEvents() {
        // Logged-out users get the default message, and the repository is never called.
        if (!appStateManager.isLoggedIn()) {
            postState(
                LoadingViewState(
                    errorMessage = exceptionHandler.getDefaultMessage(),
                ),
            )
            return
        }

        postState(LoadingViewState(isLoading = true))

        eventsRepository
            .applyEvents()
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(::onError, ::onComplete)
            .addTo(disposables)
    }

    fun discardEvents() {
        if (!appStateManager.isLoggedIn()) {
            postState(
                LoadingViewState(
                    errorMessage = exceptionHandler.getDefaultMessage(),
                ),
            )
            return
        }

        postState(LoadingViewState(isLoading = true))

        eventsRepository
            .discardEvents()
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(::onError, ::onComplete)
            .addTo(disposables)
    }
}
