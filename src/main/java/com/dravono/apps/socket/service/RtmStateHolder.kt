/*
 * Keeps the latest Scarlet connection state and rebroadcasts every change. On construction it
 * subscribes to the provided state stream, observes it on the given scheduler, stores each value
 * as the current state, then forwards it to a subject. Callers either read the snapshot or
 * subscribe for later changes.
 */
package com.dravono.apps.socket.service

import com.tinder.scarlet.State
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxkotlin.subscribeBy
import app.logging.Logger

class RtmStateHolder(
    mainScheduler: Scheduler,
    stateChangeObservableProvider: () -> Observable<State>
) : RtmStateStore {
    /**
     * A PublishSubject replays nothing, so a new subscriber sees only changes after it subscribes
     * and must call getState for the present value.
     */
    private val stateSubject: PublishSubject<State> = PublishSubject.create()

    /**
     * Reported as Disconnected until the first state arrives from the stream.
     */
    private var currentState: State = State.Disconnected

    init {
        stateChangeObservableProvider().observeOn(mainScheduler).subscribeBy {
            // The snapshot is updated before emitting, so a subscriber that calls getState while
            // handling a change sees the same value.
            this.currentState = it
            this.stateSubject.onNext(it)
            Logger.log("RTM_getState: $it")
        }
    }

    override fun getStates(): io.reactivex.rxjava3.core.Observable<State> = stateSubject.hide()

    override fun getState(): State = currentState
}
