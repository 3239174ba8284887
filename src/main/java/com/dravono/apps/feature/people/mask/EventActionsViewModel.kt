package com.dravono.apps.feature.people.mask

import appstate.AppStateManager
import bj.d
import com.dravono.apps.core.ui.base.BaseEventViewModel
import com.dravono.apps.core.ui.base.LoadingViewState
import app.logging.Logger

class EventActionsViewModel(private val appStateManager: AppStateManager) : BaseEventViewModel<LoadingViewState>() {
    /**
     * Copies the current state, so only the loading flag changes.
     */
    private fun onComplete() {
        updateState(state.copy(isLoading = false))
    }

    private fun onError(throwable: Throwable) {
        Logger.error(throwable)

        // Replaces the whole state, so loading is cleared and only the error message remains.
        updateState(
            LoadingViewState(
                errorMessage = exceptionHandler.getMessage(throwable),
            ),
        )
    }

    /**
     * A logged-out user gets the default error and no repository call. Otherwise loading shows
     * until onComplete or onError.
     */
    fun applyEvents() {
        if (!appStateManager.isLoggedIn()) {
            updateState(
                LoadingViewState(
                    errorMessage = exceptionHandler.getDefaultMessage(),
                ),
            )
            return
        }

        updateState(LoadingViewState(isLoading = true))

        eventsRepository
            .applyEvents()
            .A(schedulerProvider.ioScheduler)
            .d(::onError, ::onComplete)
    }

    fun discardEvents() {
        if (!appStateManager.isLoggedIn()) {
            updateState(
                LoadingViewState(
                    errorMessage = exceptionHandler.getDefaultMessage(),
                ),
            )
            return
        }

        updateState(LoadingViewState(isLoading = true))

        eventsRepository
            .discardEvents()
            .A(schedulerProvider.ioScheduler)
            .d(::onError, ::onComplete)
    }
}
