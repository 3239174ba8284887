/*
 * Saves the tokens handed over by the web login, then waits for the current user to load and posts
 * loading, success or error as LoginViewState. Subscriptions live in loginDisposables until the
 * view model is cleared.
 */
package com.dravono.apps.feature.login

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import com.dravono.apps.core.data.AuthRepository
import com.dravono.apps.core.ui.base.BaseEventViewModel
import javax.inject.Inject
import app.logging.ErrorLogger

class LoginViewModel @Inject constructor(
  private val accessRepository: AuthRepository,
) : BaseEventViewModel<LoginViewState>() {

  private val loginDisposables = CompositeDisposable()

  fun loginWithTokens(refreshToken: String, accessToken: String) {
    postState(LoginViewState(isLoading = true))

    accessRepository.saveTokens(accessToken, refreshToken)

    // Emitted users are dropped so that only completion or failure decides the outcome.
    val completable = accessRepository.observeSelfUser()
      .ignoreElements()
      .subscribeOn(schedulerProvider.ioScheduler)
    // Subscribes with the error and completion callbacks.
    loginDisposables.add(completable.subscribeBy(::onLoginError, ::onLoggedIn))
  }

  override fun onCleared() {
    loginDisposables.clear()
    super.onCleared()
  }

  override fun onLoggedIn() {
    // Error reports are tagged with the user id only when a self user with an id is cached.
    accessRepository.selfUser?.userId?.let { ErrorLogger.setUserId(it) }

    postState(LoginViewState(didLogIn = true))
  }

  private fun onLoginError(it: Throwable) {
    val error = exceptionHandler.getErrorMessage(it)
    postState(LoginViewState(errorMessage = error))
  }

}
