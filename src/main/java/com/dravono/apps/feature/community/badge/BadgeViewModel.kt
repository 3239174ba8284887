/*
 * Loads the current user from AuthRepository and maps each emitted SelfUser, or an error, to a
 * BadgeViewState. Only one subscription is held at a time, and it is disposed on reload and in
 * onCleared.
 */
package com.dravono.apps.feature.community.badge

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import com.dravono.apps.core.data.AuthRepository
import com.dravono.apps.core.ui.base.BaseEventViewModel
import com.dravono.apps.data.model.SelfUser
import timber.log.Timber

class BadgeViewModel(private val accessRepository: AuthRepository) : BaseEventViewModel<BadgeViewState>() {

    private var userDisposable: Disposable? = null

    fun loadUser() {
        // Disposing the previous subscription first stops repeated calls from stacking subscribers
        // that would post the same state twice.
        userDisposable?.dispose()
        userDisposable = accessRepository.observeSelfUser()
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = ::onUserFetchError,
                onNext = ::onUserFetched,
            )
    }

    private fun onUserFetched(user: SelfUser) {
        postState(
            BadgeViewState(
                name = user.name,
                organization = user.company,
            )
        )
    }

    private fun onUserFetchError(e: Throwable) {
        Timber.e(e, "Error fetching user")
        val message = exceptionHandler.getErrorMessage(e)
        // Replaces any user shown earlier with blank fields plus the handler's message.
        postState(BadgeViewState(name = "", organization = "", errorMessage = message))
    }

    override fun onCleared() {
        userDisposable?.dispose()
        super.onCleared()
    }
}
