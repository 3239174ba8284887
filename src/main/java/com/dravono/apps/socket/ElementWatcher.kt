/*
 * Keeps at most one element of type T under watch over the realtime connection, and resends a
 * WatchAction for it every 30 seconds while the socket is connected. The connection observer,
 * started at construction, stops the timer on disconnect and restarts it for the remembered
 * element on reconnect. watch and leave update currentElement and start or stop the timer
 * themselves.
 */
package com.dravono.apps.socket

import com.dravono.apps.socket.service.ActionSender
import com.dravono.apps.socket.service.RtmStateStore
import com.tinder.scarlet.State
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import rtm.ActionPayload
import rtm.LeaveAction
import rtm.WatchAction
import scheduler.SchedulerProvider

internal class ElementWatcher<T : ActionPayload>(
    private val actionSendService: ActionSender,
    private val provider: RtmStateStore,
    private val schedulerProvider: SchedulerProvider
) {
    /**
     * Stays set across disconnects so the connection observer can resume watching it; comparisons
     * use ==, so value-equal payloads count as the same element.
     */
    private var currentElement: T? = null
    /**
     * Set only by startWatching and cleared on every stop path, so a new timer never runs
     * alongside a stale one.
     */
    private var watchSubscription: Disposable? = null

    init {
        observeConnection()
    }

    private fun cancelWatch() {
        watchSubscription?.dispose()
        watchSubscription = null
    }

    private fun isConnected() = provider.getState() is State.Connected

    private fun observeConnection() {
        // distinctUntilChanged passes only changes of the connected flag, so repeated Connected
        // states do not restart the timer; these callbacks run on the main scheduler, while the
        // sends run on the io scheduler.
        provider.getStates().map { it is State.Connected }
            .distinctUntilChanged()
            .observeOn(schedulerProvider.mainScheduler)
            .subscribeBy(onNext = { socketConnected ->
                if (socketConnected) {
                    currentElement?.let { restartWatching(it) }
                } else {
                    cancelWatch()
                }
            })
    }

    private fun restartWatching(elementToWatch: T) {
        cancelWatch()
        startWatching(elementToWatch)
    }

    private fun startWatching(elementToWatch: T) {
        // With an initial delay of 0, the first WatchAction goes out at once, then again at 30 s,
        // 60 s and so on until the subscription is disposed.
        watchSubscription = Observable.interval(
            /* initialDelay = */ 0L,
            /* period = */ 30L,
            /* unit = */ TimeUnit.SECONDS,
            /* scheduler = */ schedulerProvider.ioScheduler
        ).doOnNext {
            actionSendService.send(WatchAction(elementToWatch))
        }.subscribe {
            // the watch action is already sent for each tick
        }
    }

    fun leave(elementToLeave: T) {
        if (currentElement == elementToLeave) {
            currentElement = null
            cancelWatch()
            actionSendService.send(LeaveAction(elementToLeave))
        }
    }

    fun watch(elementToWatch: T) {
        val currentlyWatchedElement = currentElement
        if (currentlyWatchedElement == elementToWatch) {
            return
        }
        // leave finds that the old element matches currentElement, so it stops the old timer and
        // sends its LeaveAction before the new element is stored.
        currentElement?.let { leave(it) }
        currentElement = elementToWatch
        when {
            // While disconnected nothing starts here; the connection observer starts the timer on
            // the next switch to Connected.
            isConnected() -> startWatching(elementToWatch)
        }
    }
}
