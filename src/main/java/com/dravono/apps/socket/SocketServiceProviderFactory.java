package com.dravono.apps.socket;

import com.dravono.apps.socket.service.ActionSender;
import com.dravono.apps.socket.service.RtmActionSender;

/**
 * Each get() reads serviceProvider again. The sender comes from SocketModule.INSTANCE and is
 * passed through ci.i_2.e before it is returned.
 */
public final class SocketServiceProviderFactory implements ci.e_2<ActionSender> {
  private final ij.a_2<RtmActionSender> serviceProvider;

  public SocketServiceProviderFactory(ij.a_2<RtmActionSender> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ActionSender get() {
    return provide(serviceProvider.get());
  }

  public static SocketServiceProviderFactory create(
      ij.a_2<RtmActionSender> serviceProvider) {
    return new SocketServiceProviderFactory(serviceProvider);
  }

  public static ActionSender provide(RtmActionSender service) {
    return ci.i_2.e(SocketModule.INSTANCE.provideActionSender(service));
  }
}
