/*
 * Builds the Scarlet websocket client for the RTM channel and returns it together with a state
 * holder. Moshi, extended with the provided adapter factory, encodes requests, and the RxJava2
 * adapter exposes the receive streams. The connection lifecycle combines app foreground, the
 * session guard and a local controller, so Scarlet treats the socket as started only while all
 * three are started. Observers are attached before the controller is started.
 */
package com.dravono.apps.socket.service

import android.app.Application
import com.dravono.apps.data.SessionManager
import com.squareup.moshi.Moshi
import com.tinder.scarlet.lifecycle.android.AndroidLifecycle
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.messageadapter.moshi.MoshiMessageAdapter
import com.tinder.scarlet.retry.ExponentialBackoffStrategy
import com.tinder.scarlet.streamadapter.rxjava2.RxJava2StreamAdapterFactory
import com.tinder.scarlet.websocket.okhttp.newWebSocketFactory
import okhttp3.OkHttpClient
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.subscribeBy
import lifecycle.LifecycleController
import lifecycle.SessionLifecycleGuard
import rtm.JsonAdapterProvider
import rtm.ServiceHandle
import app.logging.Logger

class RtmServiceFactory(
    private val client: OkHttpClient,
    private val sessionManager: SessionManager,
    private val factoryCreator: JsonAdapterProvider
) {

    fun createRtmService(
        application: Application,
        socketUrl: String,
        mainScheduler: Scheduler
    ): ServiceHandle<RtmService> {
        // A new Moshi instance is built on each call, carrying the adapters from
        // JsonAdapterProvider so that ServiceRequest subtypes can be serialized.
        val moshi = Moshi.Builder()
                .add(factoryCreator.create())
                .build()

        // This controller is the third lifecycle input; until start is called, the combined
        // lifecycle does not count as started.
        val lifecycleController = LifecycleController()

        // The backoff arguments are in milliseconds: 30 * 1000 = 30 000 ms for the first retry
        // delay, growing exponentially up to a cap of 60 * 1000 = 60 000 ms.
        val config = Scarlet.Builder()
                .webSocketFactory(client.newWebSocketFactory(socketUrl))
                .addMessageAdapterFactory(MoshiMessageAdapter.Factory(moshi))
                .addStreamAdapterFactory(RxJava2StreamAdapterFactory())
                .backoffStrategy(ExponentialBackoffStrategy(SECOND * 30, SECOND * 60))
                .lifecycle(
                        AndroidLifecycle.ofApplicationForeground(application)
                                .combineWith(
                                        SessionLifecycleGuard(sessionManager)
                                )
                                .combineWith(lifecycleController)
                )
                .build()

        val scarletService = config.create(RtmService::class.java)

        // The holder gets a provider lambda rather than the stream itself, and subscribes to it in
        // its own init block, here before the controller is started.
        val rtmManager = RtmStateHolder(mainScheduler) { scarletService.getStateObservable() }

        // This subscription only logs each websocket event; its Disposable is not kept, so it
        // stays active for as long as the stream emits.
        scarletService.getEventObservable().subscribeBy {
            Logger.log("RTM_getEvent: $it")
        }

        lifecycleController.start() // Start the RTM system.

        return ServiceHandle(rtmManager, scarletService)
    }

    companion object {
        /**
         * Milliseconds per second, used to express the backoff durations.
         */
        private const val SECOND = 1000L
    }
}
