/*
 * Submits a session rating. It posts a loading state, runs the repository update on the IO
 * scheduler and keeps the subscription through addDisposable. On success it posts the submitted
 * values with SUCCESS. On error it logs the exception and posts FAILURE with a message from the
 * exception handler.
 */
package com.dravono.apps.feature.sessions.rate

import com.dravono.apps.core.ui.base.BaseEventViewModel
import app.logging.Logger

class SessionRateViewModel : BaseEventViewModel<SessionRateViewState>() {

    fun submitRating(sessionId: String, rating: Float?, feedback: String?) {
        postState(SessionRateViewState(state = SessionRateViewState.LoadState.LOADING))

        val disposable = eventsRepository
            .updateSessionRating(sessionId, rating, feedback)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribe({ onRateSuccess(rating, feedback) }, ::onRateError)
        addDisposable(disposable)
    }

    private fun onRateError(exception: Throwable) {
        Logger.error(exception, "Error rating session")
        // This state leaves rating and feedback at their null defaults.
        postState(
            SessionRateViewState(
                errorMessage = exceptionHandler.getErrorMessage(exception),
                state = SessionRateViewState.LoadState.FAILURE
            )
        )
    }

    private fun onRateSuccess(rating: Float?, feedback: String?) {
        postState(state.copy(rating = rating, feedback = feedback, state = SessionRateViewState.LoadState.SUCCESS))
    }
}
