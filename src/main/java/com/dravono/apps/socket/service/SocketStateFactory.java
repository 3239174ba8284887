package com.dravono.apps.socket.service;

import ci.e_2;

public final class SocketStateFactory implements e_2<UuidGenerator> {

  public static SocketStateFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static UuidGenerator newInstance() {
    return new UuidGenerator();
  }

  @Override
  public UuidGenerator get() {
    return newInstance();
  }

  /**
   * Creates the single factory lazily on the first getInstance call; JVM class initialization
   * makes this thread-safe.
   */
  private static final class SingletonHolder {
    private static final SocketStateFactory INSTANCE = new SocketStateFactory();
  }
}
