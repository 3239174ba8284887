/*
 * Scarlet websocket interface for the RTM channel: one outgoing request method, plus
 * connection-state and raw-event streams as RxJava2 observables.
 */
package com.dravono.apps.socket.service

import com.tinder.scarlet.State
import com.tinder.scarlet.WebSocket
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send
import io.reactivex.Observable
import rtm.ServiceRequest

interface RtmService {

    @Send
    fun sendRequest(message: ServiceRequest<*>): Boolean

    @Receive
    fun getStateObservable(): Observable<State>

    @Receive
    fun getEventObservable(): Observable<WebSocket.Event>
}
