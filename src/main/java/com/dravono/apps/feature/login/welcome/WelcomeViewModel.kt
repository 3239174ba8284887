package com.dravono.apps.feature.login.welcome

import bj.h
import com.dravono.apps.core.data.AuthRepository
import com.dravono.apps.core.ui.base.BaseEventViewModel
import timber.log.Timber

class WelcomeViewModel(
    private val accessRepository: AuthRepository
) : BaseEventViewModel<WelcomeViewState>() {

    override fun onInit() {
        super.onInit()
        // Guest mode starts off and stays off until a positive count arrives.
        setState(WelcomeViewState(isGuestModeEnabled = false))
        loadSuggestedEventsCount()
    }

    fun loadSuggestedEventsCount() {
        trackDisposable(accessRepository.fetchCounter()
            .subscribeOn(schedulerProvider.ioScheduler)
            .h(
                { onSuggestedEventsError(it) },
                { onSuggestedEventsCount(it) }
            ))
    }

    fun refreshAccess() {
        accessRepository.startGuestMode()
    }

    private fun onSuggestedEventsCount(count: Int) {
        // Any count above zero enables guest mode; zero keeps it disabled.
        setState(WelcomeViewState(isGuestModeEnabled = count > 0))
    }

    private fun onSuggestedEventsError(error: Throwable) {
        // Failures are only logged, so the state keeps guest mode off.
        Timber.e(error, "Error loading suggested events count")
    }
}
