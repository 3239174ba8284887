/*
 * Dagger bindings for the realtime socket layer. ActionSender is bound to RtmActionSender. One
 * factory call builds a ServiceHandle from the configured appId and the Android main-thread
 * scheduler, and two further providers split that handle into its RtmService and its
 * RtmStateStore, so consumers depend on only the part they need.
 */
package com.dravono.apps.socket

import android.app.Application
import com.dravono.apps.socket.service.ActionSender
import com.dravono.apps.socket.service.RtmActionSender
import com.dravono.apps.socket.service.RtmService
import com.dravono.apps.socket.service.RtmServiceFactory
import com.dravono.apps.socket.service.RtmStateStore
import dagger.Module
import dagger.Provides
import io.reactivex.android.schedulers.AndroidSchedulers
import rtm.ServiceHandle
import scheduler.SchedulerProvider

@Module
abstract class SocketModule {

    /**
     * Placing the provider methods in a companion object lets Dagger call them without an instance
     * of the abstract module.
     */
    @Module
    companion object {
        @Provides
        fun provideActionSendService(repository: RtmActionSender): ActionSender {
            return repository
        }

        @Provides
        fun createServiceAndState(
            factory: RtmServiceFactory,
            application: Application,
            rtmConfig: RtmConfig,
            schedulerProvider: SchedulerProvider
        ): ServiceHandle<RtmService> {
            // Only rtmConfig.appId is taken from the config; the RtmService and RtmStateStore
            // providers both depend on the handle returned here.
            return factory.createRtmService(
                application,
                rtmConfig.appId,
                AndroidSchedulers.mainThread()
            )
        }

        @Provides
        fun unwrapService(serviceAndStateProvider: ServiceHandle<RtmService>): RtmService {
            return serviceAndStateProvider.service
        }

        @Provides
        fun provideProvider(serviceAndStateProvider: ServiceHandle<RtmService>): RtmStateStore {
            return serviceAndStateProvider.stateProvider
        }
    }
}
