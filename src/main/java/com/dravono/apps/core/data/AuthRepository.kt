/*
 * Manages sign-in, sign-out and the signed-in user by coordinating the API client, the session
 * manager, local stores and Firebase push tokens. Login calls save the returned tokens, then fetch
 * the self user, whose mapped result is written back into the session through the delegated
 * properties. Logout first asks the server to revoke the refresh token, then unregisters the push
 * token, and wipes local data only after both steps complete. Observers read cached session state
 * and can also trigger a fresh self fetch.
 */
package com.dravono.apps.core.data

import android.content.Context
import app.api.ApiClient
import app.data.DatabaseRepository
import com.google.firebase.messaging.FirebaseMessaging
import com.dravono.apps.android.coreapi.SelfQuery
import com.dravono.apps.android.coreapi.SettingsQuery
import com.dravono.apps.android.coreapi.fragment.BasicPersonInfo
import com.dravono.apps.core.data.model.general.LogoutBody
import com.dravono.apps.core.data.network.AuthRestApi
import com.dravono.apps.data.SessionManager
import com.dravono.apps.data.model.SelfUser
import com.dravono.apps.tracking.AnalyticsTracker
import delegate.PropertyDelegate
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.logging.Logger

class AuthRepository(
    private val context: Context,
    private val firebaseMessaging: FirebaseMessaging,
    private val coreApolloClient: ApiClient,
    private val dravonoAnalytics: AnalyticsTracker,
    private val preferencesManager: PreferencesManager,
    private val simpleStorage: SimpleStorage,
    private val sessionManager: SessionManager,
    private val db: DatabaseRepository,
    private val eventsRepository: EventRepository2,
    private val authRestApi: AuthRestApi
) {

    /**
     * Reads and writes go through the bound session manager properties, so this class keeps no
     * copy of its own.
     */
    var refreshToken: String? by PropertyDelegate(sessionManager::refreshToken)
    var accessToken: String? by PropertyDelegate(sessionManager::accessToken)
    var selfUser: SelfUser? by PropertyDelegate(sessionManager::safeSelfUser)

    fun observeLoggedOut(): Observable<Boolean> = sessionManager.loggedOutObservable
    fun observeSelfUpdates(): Observable<SelfUser> = sessionManager.selfObservable

    /**
     * Single.concat subscribes in order, so a cached user is emitted first and the fetched user
     * second; with no cache, only the fetched user is emitted.
     */
    fun observeSelfUser(): Observable<SelfUser> = Single.concat(
        listOfNotNull(
            selfUser?.let { selfUser -> Single.just(selfUser) },
            fetchMe()
        )
    ).toObservable()

    /**
     * Takes the last emission of the self query, errors if it emits nothing, and stores the mapped
     * user in the session.
     */
    private fun fetchMe(): Single<SelfUser> = coreApolloClient
        .fetchSelf()
        .lastOrError()
        .map { response -> response.toSelfUser() }
        .doOnSuccess { user -> selfUser = user }

    /**
     * Pairs the stored user with only the first settings emission; any later settings updates are
     * dropped by firstOrError.
     */
    fun fetchMeWithSettings(): Single<Pair<SelfUser, SettingsQuery.Data>> {
        return fetchMe()
            .flatMapObservable { user ->
                selfUser = user
                coreApolloClient.fetchSettings()
            }
            .map { settings ->
                Pair(selfUser!!, settings)
            }.firstOrError()
    }

    fun fetchCounter(): Single<Int> {
        return coreApolloClient.fetchSuggestedEventsCount()
    }

    /**
     * Tokens are stored before the self fetch runs, and the Completable finishes only after that
     * fetch succeeds; an error from either step reaches the subscriber.
     */
    fun loginWithSecret(key: String, secret: String): Completable {
        return coreApolloClient
            .loginWithSecret(key, secret)
            .doOnSuccess { data ->
                val loginResult = data.auth_loginUsingSecret
                saveTokens(loginResult.accessToken, loginResult.refreshToken)
            }
            .flatMap { fetchMe() }
            .ignoreElement()
    }

    fun resetAndLogin(key: String, secret: String): Completable {
        return coreApolloClient
            .resetAndLogin(key, secret)
            .doOnSuccess { data ->
                val loginResult = data.auth_resetAndLoginUsingSecret
                saveTokens(loginResult.accessToken, loginResult.refreshToken)
            }
            .flatMap { fetchMe() }
            .ignoreElement()
    }

    fun startGuestMode() {
        sessionManager.startGuestMode()
    }

    /**
     * If the server logout or the push-token unregistration fails, the chain errors before
     * doOnComplete, so local data is not cleared.
     */
    fun logout(): Completable {
        return requestLogout()
            .andThen(unregisterFcmToken())
            .doOnComplete {
                Logger.d("Clearing app data.")
                clearAllData()
            }
    }

    fun isGuestMode(): Boolean {
        return sessionManager.isInGuestMode()
    }

    fun isLoggedIn(): Boolean {
        return sessionManager.isLoggedIn()
    }

    fun updateFcmToken(): Completable {
        return getFCMToken().flatMapCompletable { fcmToken ->
            coreApolloClient.registerDeviceId(fcmToken, context.packageName)
        }
    }

    fun unregisterFcmToken(): Completable {
        return getFCMToken().flatMapCompletable { fcmToken ->
            coreApolloClient.unregisterDeviceId(fcmToken)
        }
    }

    /**
     * Clears the database, preferences, simple storage and session, flushes pending analytics
     * events and drops the events held by the events repository.
     */
    fun clearAllData() {
        db.clearAppDatabase()
        preferencesManager.deleteAll()
        simpleStorage.deleteAll()
        sessionManager.deleteAll()
        dravonoAnalytics.flushEvents()
        eventsRepository.clearFetchedEvents()
    }

    /**
     * With no stored refresh token there is nothing to revoke, so it completes at once without a
     * network call.
     */
    private fun requestLogout(): Completable {
        val refreshToken = this.refreshToken
        if (refreshToken == null) {
            return Completable.complete()
        }

        // Call the logout endpoint with the stored refresh token.
        val serialRequest = LogoutBody(refreshToken)
        return authRestApi.logOut(body = serialRequest)
    }

    fun saveTokens(accessToken: String, refreshToken: String?) {
        this.accessToken = accessToken
        this.refreshToken = refreshToken
    }

    private fun getFCMToken(): Single<String> {
        return firebaseMessaging.token.asSingle()
    }

    /**
     * Throws if the required core user block is missing; missing additional info gives empty names
     * and null optional fields, and hidePresenceStatus defaults to false.
     */
    private fun SelfQuery.Data.toSelfUser(): SelfUser {
        val coreUserData = requiredUserInfo?.asCore_SelfUser
            ?: throw IllegalArgumentException("Didn't receive enough data about the self user!")

        val dravonoUserData = additionalUserInfo?.asCore_SelfUser1

        val dravonoBasicUserInfo: BasicPersonInfo? = dravonoUserData
            ?.fragments
            ?.basicUserInfo
            ?.fragments
            ?.basicPersonInfo

        return SelfUser(
            userId = coreUserData.id,
            firstName = dravonoBasicUserInfo?.firstName.orEmpty(),
            lastName = dravonoBasicUserInfo?.lastName.orEmpty(),
            emails = authContext.emails
                .sortedByDescending { email -> email.isPrimary }
                .map { email -> email.address },
            hasPassword = authContext.hasPassword,
            position = dravonoBasicUserInfo?.jobTitle,
            company = dravonoBasicUserInfo?.organization,
            image = dravonoBasicUserInfo?.photoUrl,
            swapcodeUrl = dravonoUserData?.swapcodeUrl,
            hidePresenceStatus = dravonoUserData?.preferences?.hidePresenceStatus ?: false
        )
    }
}
