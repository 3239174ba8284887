package com.dravono.apps.socket.service;

import ci.e_2;
import ij.a_2;

public final class SocketConnectionFactory implements e_2<RtmActionSender> {
  private final a_2<RtmService> connectionProvider;

  private final a_2<UuidGenerator> stateProvider;

  public SocketConnectionFactory(a_2<RtmService> connectionProvider,
      a_2<UuidGenerator> stateProvider) {
    this.connectionProvider = connectionProvider;
    this.stateProvider = stateProvider;
  }

  public static SocketConnectionFactory create(a_2<RtmService> connectionProvider,
      a_2<UuidGenerator> stateProvider) {
    return new SocketConnectionFactory(connectionProvider, stateProvider);
  }

  public static RtmActionSender newInstance(RtmService connection, UuidGenerator state) {
    return new RtmActionSender(connection, state);
  }

  @Override
  public RtmActionSender get() {
    // Calls get() on both providers every time and returns a new RtmActionSender, so nothing is
    // cached or shared between calls.
    return newInstance(connectionProvider.get(), stateProvider.get());
  }
}
