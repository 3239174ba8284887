package com.dravono.apps.socket;

/**
 * Holds one RtmConfig fixed at creation. The private constructor leaves ConnectorFactory as the
 * only way to build it.
 */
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
      ci.i_2.a(service);
      return new ManagedSocketConnector(service);
    }
  }
}
