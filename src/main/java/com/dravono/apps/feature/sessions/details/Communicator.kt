package com.dravono.apps.feature.sessions.details

import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import reactive.asObservable

/**
 * Tells the program carousel's pages that the user is leaving the screen (home pressed).
 */
class Communicator {

    private val userLeavingRelay = PublishRelay.create<Boolean>()

    fun observeUserLeaving(): Observable<Boolean> = userLeavingRelay.asObservable()

    fun notifyUserLeaving(leaving: Boolean) {
        userLeavingRelay.accept(leaving)
    }
}
