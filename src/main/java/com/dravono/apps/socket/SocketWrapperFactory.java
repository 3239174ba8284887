package com.dravono.apps.socket;

import android.app.Application;

import com.dravono.apps.socket.service.RtmService;
import com.dravono.apps.socket.service.RtmServiceFactory;

import ij.a_2;
import scheduler.SchedulerProvider;
import services.ServiceHandle;

/**
 * Builds the ServiceHandle<RtmService> that SocketClientFactory and SocketSessionFactory take as
 * input.
 */
public final class SocketWrapperFactory implements ci.e_2<ServiceHandle<RtmService>> {
  private final a_2<RtmServiceFactory> appServiceProvider;

  private final a_2<Application> applicationProvider;

  private final a_2<RtmConfig> configProvider;

  private final a_2<SchedulerProvider> schedulerProvider;

  public SocketWrapperFactory(a_2<RtmServiceFactory> appServiceProvider,
      a_2<Application> applicationProvider, a_2<RtmConfig> configProvider,
      a_2<SchedulerProvider> schedulerProvider) {
    this.appServiceProvider = appServiceProvider;
    this.applicationProvider = applicationProvider;
    this.configProvider = configProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * All four providers are read on every call, and no handle is kept here, so each call asks
   * SocketModule for a handle again.
   */
  @Override
  public ServiceHandle<RtmService> get() {
    return provide(appServiceProvider.get(), applicationProvider.get(), configProvider.get(), schedulerProvider.get());
  }

  public static SocketWrapperFactory create(a_2<RtmServiceFactory> appServiceProvider,
      a_2<Application> applicationProvider, a_2<RtmConfig> configProvider,
      a_2<SchedulerProvider> schedulerProvider) {
    return new SocketWrapperFactory(appServiceProvider, applicationProvider, configProvider, schedulerProvider);
  }

  /**
   * Argument order follows SocketModule.provideServiceHandle, and the result passes through
   * ci.i_2.e.
   */
  public static ServiceHandle<RtmService> provide(RtmServiceFactory appService,
      Application application, RtmConfig config, SchedulerProvider schedulerProvider) {
    return ci.i_2.e(SocketModule.INSTANCE.provideServiceHandle(appService, application, config, schedulerProvider));
  }
}
