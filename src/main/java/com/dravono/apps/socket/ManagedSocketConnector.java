/*
 * Holds one RtmConfig behind the RtmConfigHolder interface. Instances come only from the nested
 * factory, because the constructor is private, and that factory rejects a null config.
 */
package com.dravono.apps.socket;

import dagger.internal.Preconditions;

public final class ManagedSocketConnector implements RtmConfigHolder {
  private final RtmConfig service;

  public static Factory factory() {
    return new ConnectorFactory();
  }

  private ManagedSocketConnector(RtmConfig service) {
    this.service = service;
  }

  @Override
  public RtmConfig getConfig() {
    return service;
  }

  private static final class ConnectorFactory implements Factory {
    @Override
    public RtmConfigHolder create(RtmConfig service) {
      // Throws NullPointerException before construction, so getConfig never returns null.
      Preconditions.checkNotNull(service);
      return new ManagedSocketConnector(service);
    }
  }
}
