/*
 * Supplies an ActionSender by passing an RtmActionSender through
 * SocketModule.Companion.provideActionSendService.
 */
package com.dravono.apps.socket;

import com.dravono.apps.socket.service.ActionSender;
import com.dravono.apps.socket.service.RtmActionSender;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Each get() reads serviceProvider again. The sender comes from SocketModule.Companion and is
 * passed through Preconditions.checkNotNullFromProvides before it is returned.
 */
public final class SocketServiceProviderFactory implements Factory<ActionSender> {
  private final Provider<RtmActionSender> serviceProvider;

  /**
   * Stores the provider without calling it, so a null provider fails only when get() runs.
   */
  public SocketServiceProviderFactory(Provider<RtmActionSender> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ActionSender get() {
    return provide(serviceProvider.get());
  }

  public static SocketServiceProviderFactory create(
      Provider<RtmActionSender> serviceProvider) {
    return new SocketServiceProviderFactory(serviceProvider);
  }

  /**
   * If provideActionSendService returns null, a NullPointerException is raised here rather than
   * handing null to the caller.
   */
  public static ActionSender provide(RtmActionSender service) {
    return Preconditions.checkNotNullFromProvides(SocketModule.Companion.provideActionSendService(service));
  }
}
