/*
 * Drives the welcome screen's guest-mode flag. When states are first observed, it posts a disabled
 * state, then fetches a counter from the auth repository on the IO scheduler and posts an updated
 * state from that count.
 */
package com.dravono.apps.feature.login.welcome

import com.dravono.apps.core.data.AuthRepository
import com.dravono.apps.core.ui.base.BaseEventViewModel
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

class WelcomeViewModel(
    private val accessRepository: AuthRepository
) : BaseEventViewModel<WelcomeViewState>() {

    override fun observeStates() {
        super.observeStates()
        postState(WelcomeViewState(isGuestModeEnabled = false))
        loadSuggestedEventsCount()
    }

    fun loadSuggestedEventsCount() {
        // The first lambda handles errors and the second receives the count. A failure is only
        // logged, so the earlier state with guest mode off stays in place.
        addDisposable(accessRepository.fetchCounter()
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                { onSuggestedEventsError(it) },
                { onSuggestedEventsCount(it) }
            ))
    }

    fun refreshAccess() {
        accessRepository.startGuestMode()
    }

    private fun onSuggestedEventsCount(count: Int) {
        // Example: a count of 3 enables guest mode, while 0 or a negative count keeps it off.
        postState(WelcomeViewState(isGuestModeEnabled = count > 0))
    }

    private fun onSuggestedEventsError(error: Throwable) {
        Timber.e(error, "Error loading suggested events count")
    }
}
