/*
 * Dagger factory for UuidGenerator, which needs no dependencies. A single shared factory lives in
 * a lazily loaded holder class, and each get() builds a new UuidGenerator.
 */
package com.dravono.apps.socket.service;

import dagger.internal.Factory;

public final class SocketStateFactory implements Factory<UuidGenerator> {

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

  private static final class SingletonHolder {
    private static final SocketStateFactory INSTANCE = new SocketStateFactory();
  }
}
