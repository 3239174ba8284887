/*
 * Creates ElementWatcher instances for any payload type T bounded by ActionPayload, each wired to
 * an ActionSender, an RtmStateStore and a SchedulerProvider. get() reads all three providers again
 * and passes the results to the static provide, which calls the ElementWatcher constructor, so no
 * watcher is reused between calls. T is fixed at create only as a compile-time type; because of
 * erasure it changes nothing at runtime.
 */
package com.dravono.apps.socket;

import com.dravono.apps.socket.service.ActionSender;
import com.dravono.apps.socket.service.RtmStateStore;

import scheduler.SchedulerProvider;
import rtm.ActionPayload;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SocketServiceFactory<T extends ActionPayload> implements Factory<ElementWatcher<T>> {
  private final Provider<ActionSender> clientProvider;

  private final Provider<RtmStateStore> sessionProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public SocketServiceFactory(Provider<ActionSender> clientProvider,
      Provider<RtmStateStore> sessionProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.clientProvider = clientProvider;
    this.sessionProvider = sessionProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ElementWatcher<T> get() {
    return provide(clientProvider.get(), sessionProvider.get(), schedulerProvider.get());
  }

  public static <T extends ActionPayload> SocketServiceFactory<T> create(
      Provider<ActionSender> clientProvider, Provider<RtmStateStore> sessionProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new SocketServiceFactory<T>(clientProvider, sessionProvider, schedulerProvider);
  }

  /**
   * Can be called without a factory instance; T is inferred from the assignment target or given
   * explicitly.
   */
  public static <T extends ActionPayload> ElementWatcher<T> provide(ActionSender client,
      RtmStateStore session, SchedulerProvider schedulerProvider) {
    return new ElementWatcher<T>(client, session, schedulerProvider);
  }
}
