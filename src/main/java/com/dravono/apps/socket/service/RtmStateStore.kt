package com.dravono.apps.socket.service

import websocket.SocketState
import reactive.Observable2

/**
 * Read side of the socket state: a stream of changes plus the latest value.
 */
interface RtmStateStore {
    fun getStates(): Observable2<SocketState>
    fun getState(): SocketState
}
