/*
 * Shares a contact-created flag between publishers and subscribers through a BehaviorRelay, which
 * replays the latest value to each new subscriber.
 */
package com.dravono.apps.feature.scan.base

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable

class ScanCommunicator() {

    private val contactCreatedRelay = BehaviorRelay.create<Boolean>()

    fun notifyContactCreated(created: Boolean){
        contactCreatedRelay.accept(created)
    }

    fun getContactCreated(): Observable<Boolean> {
        return contactCreatedRelay
    }
}
