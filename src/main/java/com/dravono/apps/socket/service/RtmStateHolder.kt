package com.dravono.apps.socket.service

import io.reactivex.rxjava3.subjects.b_2
import websocket.SocketState
import reactive.Observable
import reactive.Observable2
import reactive.Scheduler
import rx.RxSubscriptions
import app.logging.Logger

class RtmStateHolder(
    mainScheduler: Scheduler,
    stateChangeObservableProvider: () -> Observable<SocketState>
) : RtmStateStore {
    private val stateSubject: b_2<SocketState> = b_2.create()

    /**
     * Stays Disconnected until the provider emits its first state.
     */
    private var currentState: SocketState = SocketState.Disconnected

    /**
     * Updates arrive on mainScheduler. currentState is set before onNext, so a subscriber that
     * calls getState() sees the value it was just given.
     */
    init {
        RxSubscriptions.subscribeBy(
            stateChangeObservableProvider().observeOn(mainScheduler)
        ) {
            this.currentState = it
            this.stateSubject.onNext(it)
            Logger.log("RTM_getState: $it")
        }
    }

    /**
     * Returned through hide() so callers cannot emit into stateSubject.
     */
    override fun getStates(): Observable2<SocketState> = stateSubject.hide()

    override fun getState(): SocketState = currentState
}
