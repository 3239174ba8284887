package com.dravono.apps.socket;

import com.dravono.apps.socket.service.RtmService;

import ij.a_2;
import services.ServiceHandle;

/**
 * Derives the RtmService from a ServiceHandle, the same input type SocketSessionFactory takes.
 * Each get() reads wrapperProvider again.
 */
public final class SocketClientFactory implements ci.e_2<RtmService> {
  private final a_2<ServiceHandle<RtmService>> wrapperProvider;

  public SocketClientFactory(a_2<ServiceHandle<RtmService>> wrapperProvider) {
    this.wrapperProvider = wrapperProvider;
  }

  @Override
  public RtmService get() {
    return provide(wrapperProvider.get());
  }

  public static SocketClientFactory create(a_2<ServiceHandle<RtmService>> wrapperProvider) {
    return new SocketClientFactory(wrapperProvider);
  }

  public static RtmService provide(ServiceHandle<RtmService> wrapper) {
    return ci.i_2.e(SocketModule.INSTANCE.provideRtmService(wrapper));
  }
}
