/*
 * Turns a ServiceHandle<RtmService> into the RtmService it carries, through
 * SocketModule.Companion.unwrapService, on each get(). The handle provider is read again every
 * call. If unwrapService yields null, a NullPointerException is thrown instead of null being
 * returned.
 */
package com.dravono.apps.socket;

import com.dravono.apps.socket.service.RtmService;

import javax.inject.Provider;
import rtm.ServiceHandle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SocketClientFactory implements Factory<RtmService> {
  private final Provider<ServiceHandle<RtmService>> wrapperProvider;

  public SocketClientFactory(Provider<ServiceHandle<RtmService>> wrapperProvider) {
    this.wrapperProvider = wrapperProvider;
  }

  @Override
  public RtmService get() {
    return provide(wrapperProvider.get());
  }

  /**
   * Does the same as the constructor and returns a fresh factory each call.
   */
  public static SocketClientFactory create(Provider<ServiceHandle<RtmService>> wrapperProvider) {
    return new SocketClientFactory(wrapperProvider);
  }

  public static RtmService provide(ServiceHandle<RtmService> wrapper) {
    return Preconditions.checkNotNullFromProvides(SocketModule.Companion.unwrapService(wrapper));
  }
}
