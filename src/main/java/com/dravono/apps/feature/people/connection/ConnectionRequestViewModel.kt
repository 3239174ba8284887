/*
 * Sends a connection request through the repository on the io scheduler and reports its progress
 * as view states.
 */
package com.dravono.apps.feature.people.connection

import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.ui.base.BaseEventViewModel
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.logging.Logger
import util.nullIfEmpty

class ConnectionRequestViewModel(
    private val userRepository: ContactRepository
) : BaseEventViewModel<ConnectionRequestViewState>() {

    fun sendRequest(userId: String, eventId: String?, message: String?) {
        // Posted first, so the screen shows its progress dialog before the call starts.
        postState(ConnectionRequestViewState(isLoading = true))

        userRepository.sendConnectionRequest(userId, eventId, message?.nullIfEmpty())
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(onError = ::onError, onComplete = ::onRequestSent)
    }

    private fun onError(e: Throwable) {
        Logger.d(e, "Error sending connection request")
        val errorMessage = exceptionHandler.getErrorMessage(e)
        postState(ConnectionRequestViewState(errorMessage = errorMessage))
    }

    private fun onRequestSent() {
        // requested = true makes the fragment close this screen.
        postState(ConnectionRequestViewState(requested = true))
    }
}
