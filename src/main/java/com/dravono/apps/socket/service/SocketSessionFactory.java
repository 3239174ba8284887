package com.dravono.apps.socket.service;

import com.dravono.apps.data.SessionManager;

import okhttp3.z_2;

import ci.e_2;
import ij.a_2;
import json.JsonAdapterProvider;

public final class SocketSessionFactory implements e_2<RtmServiceFactory> {
  private final a_2<z_2> clientProvider;

  private final a_2<SessionManager> sessionProvider;

  private final a_2<JsonAdapterProvider> tokenProvider;

  public SocketSessionFactory(a_2<z_2> clientProvider,
      a_2<SessionManager> sessionProvider, a_2<JsonAdapterProvider> tokenProvider) {
    this.clientProvider = clientProvider;
    this.sessionProvider = sessionProvider;
    this.tokenProvider = tokenProvider;
  }

  public static SocketSessionFactory create(a_2<z_2> clientProvider,
      a_2<SessionManager> sessionProvider, a_2<JsonAdapterProvider> tokenProvider) {
    return new SocketSessionFactory(clientProvider, sessionProvider, tokenProvider);
  }

  /**
   * Static so code already holding the three dependencies can build an RtmServiceFactory without
   * any providers.
   */
  public static RtmServiceFactory newInstance(z_2 client, SessionManager session,
      JsonAdapterProvider tokenReader) {
    return new RtmServiceFactory(client, session, tokenReader);
  }

  @Override
  public RtmServiceFactory get() {
    // Every call fetches all three dependencies again and returns a new RtmServiceFactory.
    return newInstance(clientProvider.get(), sessionProvider.get(), tokenProvider.get());
  }
}
