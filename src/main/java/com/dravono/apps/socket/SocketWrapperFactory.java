/*
 * Builds a ServiceHandle<RtmService> from an RtmServiceFactory, the Application, an RtmConfig and
 * a SchedulerProvider by delegating to SocketModule.Companion.createServiceAndState. On every
 * call, get() resolves the four providers in constructor order and invokes createServiceAndState
 * again, because this class keeps no handle of its own. That handle type is the input
 * SocketClientFactory and SocketSessionFactory unwrap into the service and the state store.
 */
package com.dravono.apps.socket;

import android.app.Application;

import com.dravono.apps.socket.service.RtmService;
import com.dravono.apps.socket.service.RtmServiceFactory;

import javax.inject.Provider;
import scheduler.SchedulerProvider;
import rtm.ServiceHandle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SocketWrapperFactory implements Factory<ServiceHandle<RtmService>> {
  private final Provider<RtmServiceFactory> appServiceProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RtmConfig> configProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * The providers are stored unresolved, so a null one surfaces as a NullPointerException only at
   * get().
   */
  public SocketWrapperFactory(Provider<RtmServiceFactory> appServiceProvider,
      Provider<Application> applicationProvider, Provider<RtmConfig> configProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.appServiceProvider = appServiceProvider;
    this.applicationProvider = applicationProvider;
    this.configProvider = configProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ServiceHandle<RtmService> get() {
    // If any provider throws, createServiceAndState is never reached and no handle is produced.
    return provide(appServiceProvider.get(), applicationProvider.get(), configProvider.get(), schedulerProvider.get());
  }

  public static SocketWrapperFactory create(Provider<RtmServiceFactory> appServiceProvider,
      Provider<Application> applicationProvider, Provider<RtmConfig> configProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new SocketWrapperFactory(appServiceProvider, applicationProvider, configProvider, schedulerProvider);
  }

  /**
   * Argument order follows SocketModule.createServiceAndState, and the result passes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static ServiceHandle<RtmService> provide(RtmServiceFactory appService,
      Application application, RtmConfig config, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNullFromProvides(SocketModule.Companion.createServiceAndState(appService, application, config, schedulerProvider));
  }
}
