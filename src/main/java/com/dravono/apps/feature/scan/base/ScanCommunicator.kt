package com.dravono.apps.feature.scan.base

import com.jakewharton.rxrelay3.b_2
import io.reactivex.rxjava3.core.Observable

class ScanCommunicator() {

    /**
     * Every value passed to notifyContactCreated reaches subscribers of getContactCreated.
     */
    private val contactCreatedRelay = b_2.z0<Boolean>()

    fun notifyContactCreated(created: Boolean){
        contactCreatedRelay.f(created)
    }

    /**
     * Exposed as Observable, so callers can subscribe but not emit.
     */
    fun getContactCreated(): Observable<Boolean> {
        return contactCreatedRelay
    }
}
