/*
 * Supplies Presenter objects to Dagger: each get() pulls one EventArgs from the injected provider
 * and wraps it in a new Presenter, so this factory caches nothing itself.
 */
package com.dravono.apps.feature.chat.chatroom.channel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelAdapterFactory implements Factory<Presenter> {
  private final Provider<EventArgs> stateProvider;

  public ChannelAdapterFactory(Provider<EventArgs> stateProvider) {
    this.stateProvider = stateProvider;
  }

  public static ChannelAdapterFactory create(Provider<EventArgs> stateProvider) {
    return new ChannelAdapterFactory(stateProvider);
  }

  public static Presenter newInstance(EventArgs state) {
    return new Presenter(state);
  }

  @Override
  public Presenter get() {
    return newInstance(stateProvider.get());
  }
}
