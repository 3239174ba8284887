package com.dravono.apps.socket.service

import websocket.SocketEvent
import websocket.SocketState
import annotations.RtmSendMethod
import annotations.RtmStreamMethod
import reactive.Observable
import rtm.ServiceRequest

/**
 * Socket contract. The annotations mark which method sends a message and which methods expose a
 * stream.
 */
interface RtmService {

    @RtmSendMethod
    fun sendRequest(message: ServiceRequest<*>): Boolean

    @RtmStreamMethod
    fun getStateObservable(): Observable<SocketState>

    @RtmStreamMethod
    fun getEventObservable(): Observable<SocketEvent>
}
