/*
 * Dagger factory that builds an RtmServiceFactory from an OkHttpClient, a SessionManager and a
 * JsonAdapterProvider. create only stores the three providers. Each get() call asks every provider
 * for a value and passes them to newInstance, which other code can also call directly.
 */
package com.dravono.apps.socket.service;

import com.dravono.apps.data.SessionManager;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import javax.inject.Provider;
import rtm.JsonAdapterProvider;

public final class SocketSessionFactory implements Factory<RtmServiceFactory> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<SessionManager> sessionProvider;

  private final Provider<JsonAdapterProvider> tokenProvider;

  public SocketSessionFactory(Provider<OkHttpClient> clientProvider,
      Provider<SessionManager> sessionProvider, Provider<JsonAdapterProvider> tokenProvider) {
    this.clientProvider = clientProvider;
    this.sessionProvider = sessionProvider;
    this.tokenProvider = tokenProvider;
  }

  public static SocketSessionFactory create(Provider<OkHttpClient> clientProvider,
      Provider<SessionManager> sessionProvider, Provider<JsonAdapterProvider> tokenProvider) {
    return new SocketSessionFactory(clientProvider, sessionProvider, tokenProvider);
  }

  /**
   * The JsonAdapterProvider arrives as tokenReader and is passed straight through as the
   * constructor's third argument.
   */
  public static RtmServiceFactory newInstance(OkHttpClient client, SessionManager session,
      JsonAdapterProvider tokenReader) {
    return new RtmServiceFactory(client, session, tokenReader);
  }

  @Override
  public RtmServiceFactory get() {
    // Argument order must match the constructor: client, session, then adapter provider. Each call
    // yields a new RtmServiceFactory.
    return newInstance(clientProvider.get(), sessionProvider.get(), tokenProvider.get());
  }
}
