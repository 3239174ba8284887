package com.dravono.apps.socket;

import com.dravono.apps.socket.service.RtmService;
import com.dravono.apps.socket.service.RtmStateStore;

import ij.a_2;
import services.ServiceHandle;

/**
 * Takes the same ServiceHandle type as SocketClientFactory and derives the RtmStateStore from it
 * through SocketModule.INSTANCE. Each get() reads wrapperProvider again.
 */
public final class SocketSessionFactory implements ci.e_2<RtmStateStore> {
  private final a_2<ServiceHandle<RtmService>> wrapperProvider;

  public SocketSessionFactory(a_2<ServiceHandle<RtmService>> wrapperProvider) {
    this.wrapperProvider = wrapperProvider;
  }

  @Override
  public RtmStateStore get() {
    return provide(wrapperProvider.get());
  }

  public static SocketSessionFactory create(
      a_2<ServiceHandle<RtmService>> wrapperProvider) {
    return new SocketSessionFactory(wrapperProvider);
  }

  public static RtmStateStore provide(ServiceHandle<RtmService> wrapper) {
    return ci.i_2.e(SocketModule.INSTANCE.provideRtmStateStore(wrapper));
  }
}
