/*
 * Stores session tokens, the signed-in user and a guest-mode flag in private shared preferences,
 * and broadcasts changes through relays. Each mutator ends in fireStateChanges, which pushes the
 * current user and the derived SessionMode into replaying relays. The relays live in the companion
 * object, so all instances share one stream, and init seeds them with the stored state.
 */
package com.dravono.apps.data

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.Keep
import com.google.gson.Gson
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import com.dravono.apps.data.model.SelfUser
import io.reactivex.rxjava3.core.Observable
import reactive.asObservable
import util.booleanPreference
import util.gsonPreference
import util.stringPreference

@Keep
class SessionManager(context: Context, gson: Gson) {
    private val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private var isGuestMode: Boolean by preferences.booleanPreference()

    private var selfUser: SelfUser? by preferences.gsonPreference(gson, SelfUser::class.java)

    var accessToken: String? by preferences.stringPreference()

    var refreshToken: String? by preferences.stringPreference()




    /**
     * A null user is not pushed, so selfRelay keeps its last value.
     */
    private fun fireStateChanges() {
        selfUser?.let(selfRelay::accept)
        sessionModeRelay.accept(sessionMode)
    }

    @SuppressLint("ApplySharedPref")
    fun deleteAll() {
        // commit() writes synchronously
        preferences.edit().clear().commit()
        fireStateChanges()
    }

    var safeSelfUser: SelfUser?
        get() = selfUser
        set(user) {
            selfUser = user
            fireStateChanges()
            user?.let(selfRelay::accept)
        }
    fun getSelfId(): String? = safeSelfUser?.userId

    /**
     * Derived on every read and never stored. LOGGED_IN needs the user and both tokens; for
     * example, tokens without a user fall through to the guest flag.
     */
    val sessionMode: SessionMode
        get() =
            if (selfUser != null && accessToken != null && refreshToken != null) {
                SessionMode.LOGGED_IN
            } else {
                if (isGuestMode) {
                    SessionMode.GUEST_MODE
                } else {
                    SessionMode.LOGGED_OUT
                }
            }

    fun isInGuestMode() = sessionMode == SessionMode.GUEST_MODE
    fun isLoggedIn() = sessionMode == SessionMode.LOGGED_IN

    /**
     * Clears all stored preferences and fires an event on the [loggedOutObservable].
     */
    fun notifyLoggedOut(isTokenExpired: Boolean) {
        // Because the clear runs first, the fireStateChanges inside deleteAll already reports the
        // cleared state before listeners get the logout event.
        deleteAll()
        loggedOutRelay.accept(isTokenExpired)
        fireStateChanges()
    }

    fun startGuestMode() {
        // With all three credentials gone, sessionMode falls through to the guest flag, which is
        // set before the change is fired.
        accessToken = null
        refreshToken = null
        selfUser = null
        isGuestMode = true
        fireStateChanges()
    }

    companion object {
        private const val PREFS_NAME = "preferences"

        private val loggedOutRelay = PublishRelay.create<Boolean>()
        private val selfRelay = BehaviorRelay.create<SelfUser>()
        private val sessionModeRelay = BehaviorRelay.create<SessionMode>()
    }

    val selfObservable: Observable<SelfUser> = selfRelay.asObservable().distinctUntilChanged()
    val sessionModeObservable: Observable<SessionMode> = sessionModeRelay.asObservable().distinctUntilChanged()
    /**
     * PublishRelay replays nothing, so only subscribers already present at logout receive the
     * expired-token flag.
     */
    val loggedOutObservable: Observable<Boolean> = loggedOutRelay

    init {
        fireStateChanges()
    }
}
