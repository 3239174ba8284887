/*
 * Backs the Me screen. It posts MeViewState for the profile and settings, and emits a MeEvent when
 * a web page should open. invoke is the entry point: it either posts a logged-out state or marks
 * loading and starts two independent IO fetches. One fetch loads the profile together with its
 * settings, and the other loads the app config. The profile result sets the selected language and
 * the events and teams flags. The cached appConfig supplies URLs for menu items, with fallbacks
 * from bundled strings. Language changes go to the locale repository or, when connected, to the
 * backend user record.
 */
package com.dravono.apps.android.ui.me

import android.content.Context
import androidx.lifecycle.LiveData
import appstate.AppStateManager
import io.reactivex.rxjava3.kotlin.subscribeBy
import com.dravono.apps.android.coreapi.SettingsQuery
import com.dravono.apps.android.coreapi.type.Core_LanguageEnum
import com.dravono.apps.android.coreapi.type.Core_UserInput
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.android.ui.me.MeMenuItem.*
import com.dravono.apps.android.ui.me.language.Language
import com.dravono.apps.core.data.AppConfigRepository
import com.dravono.apps.core.data.AuthRepository
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.data.LocaleRepository
import com.dravono.apps.core.data.model.AppConfig
import com.dravono.apps.core.ui.base.ActionCallback
import com.dravono.apps.core.ui.base.BaseEventViewModel
import com.dravono.apps.data.model.SelfUser
import com.apollographql.apollo.api.Input
import app.liveevent.SingleEventLiveData
import app.logging.Logger
import app.share.SessionManager2
import resources.StringResourceProvider

/**
 * View model of the Me screen. [viewState] emits one-off [MeEvent]s.
 *
 * @see [MeViewState]
 */
class MeViewModel(
    private val context: Context,
    private val stringResourceProvider: StringResourceProvider,
    private val userRepository: ContactRepository,
    private val configRepository: AppConfigRepository,
    private val accessRepository: AuthRepository,
    private val appStateManager: AppStateManager,
    private val utilityRepository: LocaleRepository
) : BaseEventViewModel<MeViewState>(), ActionCallback {

    /**
     * Language found in the backend profile, or null if none matched a Language constant.
     */
    private var selectedLanguage: Language? = null

    private var stateLiveData = SingleEventLiveData<MeEvent>()

    val viewState: LiveData<MeEvent> = stateLiveData

    /**
     * Clears earlier subscriptions first, so calling invoke again does not leave older fetches
     * posting state.
     */
    override fun invoke() {
        clearDisposables()

        // No user and not logged in, and no request is made in this branch.
        if (!isLoggedIn()) {
            // Logged-out state
            postState(
                MeViewState(
                    null,
                    false
                )
            )
        } else {

            // Copies the current state, so values already shown stay visible while loading.
            postState(
                state.copy(
                    isLoading = true
                )
            )

            // The result is a pair: first the SelfUser, then the settings query data. The first
            // subscribeBy argument handles errors and the second handles the value. There is no
            // observeOn, so the callbacks run on the IO scheduler.
            addDisposable(
                accessRepository.fetchMeWithSettings()
                    .subscribeOn(schedulerProvider.ioScheduler)
                    .subscribeBy(
                        ::onProfileFetchError,
                        { values -> onProfileFetched(values.first, values.second) }
                    )
            )

            // Runs in parallel with the profile fetch. Neither fetch waits for the other.
            fetchAppConfig()
        }
    }

    /**
     * Posts a state with no user but the last known events and teams flags, marked as loading.
     */
    override fun refresh() {
        super.refresh()

        postState(
            MeViewState(
                null,
                isLoggedIn(),
                hasEvents,
                hasTeams,
                isLoading = true
            )
        )
    }

    /**
     * Used when a language update fails. It keeps the rest of the state but clears backendLanguage
     * and stops loading.
     */
    private fun onError(throwable: Throwable) {
        Logger.logThrowable(throwable)
        val errorMessage = exceptionHandler.getErrorMessage(throwable)
        postState(
            state.copy(
                errorMessage = errorMessage,
                backendLanguage = null,
                isLoading = false
            )
        )
    }

    private fun onProfileFetched(selfUser: SelfUser, data: SettingsQuery.Data) {

        val user = UserModel.create(selfUser)
        val userId = user.userId

        // Any null step gives a null language, including a user that is not a Core_SelfUser, and
        // that makes selectedLanguage null.
        val language = data.language
            ?.user
            ?.asCore_SelfUser
            ?.language

        selectedLanguage = findLanguage(language)

        hasTeams = data.teams.isNotEmpty()
        // A missing events block or missing nodes count as no events.
        hasEvents = (data.events?.nodes?.isNotEmpty() ?: false)

        // Builds a fresh state instead of copying, so fields that are not passed here take
        // MeViewState's defaults.
        postState(
            MeViewState(
                user,
                isLoggedIn(),
                hasEvents,
                hasTeams,
                backendLanguage = selectedLanguage,
                isLoading = false
            )
        )
    }

    private fun onProfileFetchError(throwable: Throwable) {
        Logger.logThrowableWithMessage(throwable, "Error finding my profile!")

        val errorMessage = exceptionHandler.getErrorMessage(throwable)
        postState(
            state.copy(
                errorMessage = errorMessage,
                backendLanguage = null,
                isLoading = false
            )
        )
    }

    /**
     * Null until fetchAppConfig succeeds. It stays null if that fetch fails, and buildMenuItem
     * then falls back to bundled URLs.
     */
    var appConfig: AppConfig? = null
        private set

    private fun fetchAppConfig() {

        // A failure is only logged. The UI gets no error state from it.
        addDisposable(
            configRepository
                .getAppConfigOnce()
                .subscribeOn(schedulerProvider.ioScheduler)
                .subscribeBy(
                    { throwable -> Logger.logError("Error fetching application config!") },
                    { appConfig: AppConfig -> this.appConfig = appConfig }
                )
        )
    }

    /**
     * Matches on the constant's toString against the backend rawValue, and the first match wins. A
     * null language never matches, because a non-null string never equals null.
     */
    private fun findLanguage(language: Core_LanguageEnum?): Language? {

        Language.values().forEach { value ->

            if (value.toString() == language?.rawValue) {
                return value
            }
        }
        return null
    }

    /**
     * Uses the config URL when the config has loaded and that field is non-null, and the bundled
     * string resource otherwise. Titles always come from resources.
     */
    private fun buildMenuItem(type: MeMenuItem): MeEvent.OpenWebView {
        return when (type) {
            LEGAL_NOTICE -> MeEvent.OpenWebView(
                appConfig?.legalNoticeUrl ?: stringResourceProvider.getString(R.string.url_legal_mention),
                stringResourceProvider.getString(R.string.legal_notice_title)
            )
            COOKIE_POLICY -> MeEvent.OpenWebView(
                appConfig?.cookiePolicyUrl ?: stringResourceProvider.getString(R.string.url_cookie_policy),
                stringResourceProvider.getString(R.string.cookies_policy_title)
            )
            PRIVACY_POLICY -> MeEvent.OpenWebView(
                appConfig?.privacyPolicyUrl ?: stringResourceProvider.getString(R.string.url_privacy_policy),
                stringResourceProvider.getString(R.string.privacy_policy_title)
            )
            TERMS_OF_USE -> MeEvent.OpenWebView(
                appConfig?.termsOfUseUrl ?: stringResourceProvider.getString(R.string.url_terms_of_use),
                stringResourceProvider.getString(R.string.settings_terms_and_conditions)
            )
            RESOURCE_CENTER -> MeEvent.OpenWebView(
                appConfig?.resourceCenterUrl ?: stringResourceProvider.getString(R.string.url_faq_attendees),
                stringResourceProvider.getString(R.string.settings_help_center)
            )
            CONTACT_US -> MeEvent.OpenWebView(
                appConfig?.appSupportUrl ?: stringResourceProvider.getString(R.string.url_app_support),
                stringResourceProvider.getString(R.string.me_contact_support)
            )
        }
    }

    fun onMenuItemClicked(type: MeMenuItem) {
        // The event goes to viewState, not to the MeViewState stream.
        stateLiveData.setValue(buildMenuItem(type))
    }

    fun trackLanguageChange(language: Language?) {
        if (language == null) return
        // Builds the locale tag as code, underscore, country. For example, code "fr" and country
        // "FR" give "fr_FR".
        utilityRepository.applyLanguage("${language.languageCode}_${language.languageCountry}")
    }

    fun updateLanguage(language: Language?) {
        if (language == null) return

        // Maps the Language to the backend enum by its constant's toString.
        val coreLanguage = Core_LanguageEnum.safeValueOf(language.toString())

        val filterInputs = Input.optional(coreLanguage)

        // Only the language field is set on the user update.
        val changes = Core_UserInput(
            language = filterInputs
        )

        // When offline, no request is sent. A network error is posted and backendLanguage is
        // cleared.
        if (appStateManager.isConnected()) {
            addDisposable(
                userRepository.updateUser(changes)
                    .subscribeOn(schedulerProvider.ioScheduler)
                    .subscribeBy(
                        ::onError,
                        { postState(state.copy(backendLanguage = language)) }
                    )
            )
        } else {
            postState(
                state.copy(
                    errorMessage = exceptionHandler.getNetworkErrorMessage(),
                    backendLanguage = null
                )
            )
        }
    }

    private fun restartAppAfterLogout() {
        SessionManager2.restartApp(context)
    }

    val appVersion: String?
        get() = eventsRepository.getSelectedEventId()

    fun logOut() {
        // doOnComplete runs before the subscriber's completion callback, so the app restart starts
        // before the success log.
        accessRepository.logout()
            .subscribeOn(schedulerProvider.ioScheduler)
            .doOnComplete { restartAppAfterLogout() }
            .subscribeBy(
                { throwable -> Logger.logThrowableWithMessage(throwable, "Error logging out") },
                { Logger.logMessage("Successfully logged out") }
            )
    }

    /**
     * These flags live in the companion object, so every MeViewModel instance reads and writes the
     * same values. refresh reuses them after onProfileFetched sets them.
     */
    private companion object {

        private var hasEvents = false
        private var hasTeams = false
    }
}
