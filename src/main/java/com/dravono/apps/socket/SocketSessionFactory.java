/*
 * Mirrors SocketClientFactory but yields the state store instead of the service. The store and the
 * service come from the same handle only if the injected handle provider returns one shared
 * instance.
 */
package com.dravono.apps.socket;

import com.dravono.apps.socket.service.RtmService;
import com.dravono.apps.socket.service.RtmStateStore;

import javax.inject.Provider;
import rtm.ServiceHandle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Takes the same ServiceHandle type as SocketClientFactory and derives the RtmStateStore from it
 * through SocketModule.Companion. Each get() reads wrapperProvider again.
 */
public final class SocketSessionFactory implements Factory<RtmStateStore> {
  private final Provider<ServiceHandle<RtmService>> wrapperProvider;

  /**
   * The provider is stored, not called, so no handle is obtained until get() runs.
   */
  public SocketSessionFactory(Provider<ServiceHandle<RtmService>> wrapperProvider) {
    this.wrapperProvider = wrapperProvider;
  }

  @Override
  public RtmStateStore get() {
    return provide(wrapperProvider.get());
  }

  public static SocketSessionFactory create(
      Provider<ServiceHandle<RtmService>> wrapperProvider) {
    return new SocketSessionFactory(wrapperProvider);
  }

  public static RtmStateStore provide(ServiceHandle<RtmService> wrapper) {
    // A null from provideProvider becomes a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(SocketModule.Companion.provideProvider(wrapper));
  }
}
