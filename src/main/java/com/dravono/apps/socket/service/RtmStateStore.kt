/*
 * Read access to the RTM connection state, as a snapshot or a stream of changes.
 */
package com.dravono.apps.socket.service

import com.tinder.scarlet.State
import io.reactivex.rxjava3.core.Observable

interface RtmStateStore {
    fun getStates(): Observable<State>
    fun getState(): State
}
