/*
 * Dagger factory that builds an RtmActionSender from an RtmService and a UuidGenerator. create
 * wraps the two providers, and get() pulls a value from each and routes them through newInstance,
 * the direct construction path.
 */
package com.dravono.apps.socket.service;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SocketConnectionFactory implements Factory<RtmActionSender> {
  private final Provider<RtmService> connectionProvider;

  private final Provider<UuidGenerator> stateProvider;

  public SocketConnectionFactory(Provider<RtmService> connectionProvider,
      Provider<UuidGenerator> stateProvider) {
    this.connectionProvider = connectionProvider;
    this.stateProvider = stateProvider;
  }

  public static SocketConnectionFactory create(Provider<RtmService> connectionProvider,
      Provider<UuidGenerator> stateProvider) {
    return new SocketConnectionFactory(connectionProvider, stateProvider);
  }

  public static RtmActionSender newInstance(RtmService connection, UuidGenerator state) {
    return new RtmActionSender(connection, state);
  }

  @Override
  public RtmActionSender get() {
    // Each call builds a new RtmActionSender, so whether dependencies are shared depends on how
    // the providers are scoped.
    return newInstance(connectionProvider.get(), stateProvider.get());
  }
}
