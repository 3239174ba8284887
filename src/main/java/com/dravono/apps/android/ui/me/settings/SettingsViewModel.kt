/*
 * Backs a settings screen: loadSettings posts a fresh state, keeps one self-user subscription that
 * sets whether online status shows, and fetches the app config once for its web domain. Screen
 * data flows through postState and the base state, while one-off navigation, web view and snackbar
 * events go through mutableState, exposed read-only as events.
 */
package com.dravono.apps.android.ui.me.settings

import androidx.lifecycle.LiveData

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

import app.liveevent.SingleEventLiveData

import com.dravono.apps.android.coreapi.type.Core_UserInput
import com.dravono.apps.android.coreapi.type.Core_UserPreferencesInput
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.android.ui.me.UserModel
import com.dravono.apps.core.data.AppConfigRepository
import com.dravono.apps.core.data.AuthRepository
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.data.model.AppConfig
import com.dravono.apps.core.ui.base.BaseEventViewModel
import com.dravono.apps.data.model.SelfUser

import com.apollographql.apollo.api.Input

import appstate.AppStateManager
import app.logging.Logger
import resources.StringResourceProvider

class SettingsViewModel(
    private val appStateManager: AppStateManager,
    private val userRepository: ContactRepository,
    private val accessRepository: AuthRepository,
    private val configRepository: AppConfigRepository,
    private val stringResourceProvider: StringResourceProvider
) : BaseEventViewModel<SettingsViewState>() {

    /**
     * Carries one-off events, not screen state; postValue lets any thread emit them.
     */
    private val mutableState = SingleEventLiveData<SettingsEvent>()
    val events: LiveData<SettingsEvent> = mutableState

    /**
     * Null until getAppConfigOnce succeeds, and stays null if that fetch fails, so
     * emitSettingsPage then shows the default error.
     */
    private var appConfig: AppConfig? = null
    private var selfUserDisposable: Disposable? = null
    private val webDomain: String?
        get() = appConfig?.appWebDomain

    fun loadSettings() {
        // Starts from a fresh state, so onlineStatusShowing is true and backendLanguage null until
        // the self user arrives.
        postState(
            SettingsViewState(
                isLoggedIn = isLoggedIn()
            )
        )
        // Drops the previous self-user subscription, so repeated loadSettings calls keep only one
        // observer calling onGetMe.
        selfUserDisposable?.dispose()
        addDisposable(
                accessRepository.observeSelfUser().subscribeOn(schedulerProvider.ioScheduler)
                    .observeOn(schedulerProvider.mainScheduler).subscribeBy(
                onError = this::onError,
                onNext = this::onGetMe
            ).also { selfUserDisposable = it }
        )
        // The config is stored without switching back to the main thread
        addDisposable(
                configRepository.getAppConfigOnce().subscribeOn(schedulerProvider.ioScheduler).subscribeBy(
                { Logger.w("Error fetching application config!") },
                { appConfig = it }
            )
        )

    }

    fun openWebSettings() {
        emitSettingsPage()
    }

    fun dismiss() {
        mutableState.postValue(SettingsEvent.Navigate)
    }

    fun retry() {
        emitSettingsPage()
    }

    fun setOnlineStatusVisible(isOnlineStatusVisible: Boolean) {
        // Offline, no request is sent and the switch is put back: asking for visible (true) leaves
        // onlineStatusShowing false, and the other fields keep their values.
        if (appStateManager.isOnline()) {
            // The preference is stored as hide, so visible true is sent as hidePresenceStatus
            // false.
            val hideStatus = !isOnlineStatusVisible
            val input = Core_UserInput(
                preferences = Input.optional(
                    Core_UserPreferencesInput(
                        hidePresenceStatus = Input.optional(
                            hideStatus
                        )
                    )
                )
            )
            // Only the preferences field is sent; success just logs and changes no state here, and
            // errors go to onError.
            addDisposable(
                    userRepository.updateUser(input).subscribeOn(schedulerProvider.ioScheduler)
                        .observeOn(schedulerProvider.mainScheduler).subscribeBy(
                    this::onError,
                    { Logger.d("Changed user preference to hide status to: $isOnlineStatusVisible") }
                )
            )
        } else {
            postState(
                state.copy(
                    onlineStatusShowing = !isOnlineStatusVisible
                )
            )
            mutableState.postValue(SettingsEvent.ShowSnackbar(exceptionHandler.getNetworkErrorMessage()))
        }
    }

    private fun onGetMe(account: SelfUser) {
        val currentUser = UserModel.create(account)
        // Inverts the stored flag, so hidePresenceStatus true gives onlineStatusShowing false;
        // other state fields are kept.
        postState(state.copy(onlineStatusShowing = !currentUser.hidePresenceStatus))
    }

    private fun emitSettingsPage() {
        // Copied to a local so the null check smart-casts, which a property with a custom getter
        // cannot do.
        val domain = webDomain
        if (domain != null) {
            // The URL is the domain with "/settings" appended, so domain "d" gives "d/settings".
            mutableState.postValue(
                SettingsEvent.OpenWebView("${domain}/settings")
            )
        } else {
            mutableState.postValue(
                SettingsEvent.ShowSnackbar(stringResourceProvider.getString(R.string.error_default_message))
            )
        }
    }

    private fun onError(throwable: Throwable) {
        Logger.e(throwable)
        // Clears backendLanguage on any failure, whether from the self-user stream or the
        // preference update, before showing the mapped message.
        postState(state.copy(backendLanguage = null))
        mutableState.postValue(SettingsEvent.ShowSnackbar(exceptionHandler.getErrorMessage(throwable)))
    }

}
