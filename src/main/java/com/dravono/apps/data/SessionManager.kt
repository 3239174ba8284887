package com.dravono.apps.data

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.Keep
import com.google.gson.Gson
import com.jakewharton.rxrelay3.b_2
import com.jakewharton.rxrelay3.c_2
import com.dravono.apps.data.model.SelfUser
import observables.asObservable
import prefs.boolean
import prefs.json
import prefs.string
import reactive.Observable

@Keep
class SessionManager(context: Context, gson: Gson) {
    private val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private var isGuestMode: Boolean by preferences.boolean()

    private var selfUser: SelfUser? by preferences.json(gson, SelfUser::class.java)

    var accessToken: String? by preferences.string()

    var refreshToken: String? by preferences.string()




    private fun fireStateChanges() {
        // A null user is never pushed, so selfObservable keeps its last user after the session is
        // cleared.
        selfUser?.let(selfRelay::f)
        sessionModeRelay.f(sessionMode)
    }

    @SuppressLint("ApplySharedPref")
    fun deleteAll() {
        // commit() writes synchronously
        preferences.edit().clear().commit()
        fireStateChanges()
    }

    fun getSafeSelfUser(): SelfUser? = selfUser
    fun getSelfId(): String? = getSafeSelfUser()?.userId

    /**
     * LOGGED_IN needs the user and both tokens together; the guest flag is read only when one of
     * them is missing.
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
        deleteAll()
        loggedOutRelay.f(isTokenExpired)
        fireStateChanges()
    }

    fun setSafeSelfUser(user: SelfUser?) {
        selfUser = user
        fireStateChanges()
        user?.let(selfRelay::f)
    }

    /**
     * Clearing the tokens and user keeps sessionMode from reporting LOGGED_IN while the guest flag
     * is set.
     */
    fun startGuestMode() {
        accessToken = null
        refreshToken = null
        selfUser = null
        isGuestMode = true
        fireStateChanges()
    }

    companion object {
        private const val PREFS_NAME = "preferences"

        /**
         * The relays live in the companion, so every SessionManager instance emits to and observes
         * the same streams.
         */
        private val loggedOutRelay = c_2.z0<Boolean>()
        private val selfRelay = b_2.z0<SelfUser>()
        private val sessionModeRelay = b_2.z0<SessionMode>()
    }

    /**
     * fireStateChanges re-emits on every change, so repeats are dropped; data-class equality
     * compares users by value.
     */
    val selfObservable: Observable<SelfUser> = selfRelay.asObservable.distinctUntilChanged()
    val sessionModeObservable: Observable<SessionMode> = sessionModeRelay.asObservable.distinctUntilChanged()
    val loggedOutObservable: Observable<Boolean> = loggedOutRelay

    /**
     * Pushes the persisted state at construction, so the relays start from what is stored.
     */
    init {
        fireStateChanges()
    }
}
