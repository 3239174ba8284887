package com.dravono.apps.feature.chat.chatroom.channel;

import ci.e_2;

import ij.a_2;

/**
 * Each get() calls stateProvider.get() and wraps the result in a new Presenter.
 */
public final class ChannelAdapterFactory implements e_2<Presenter> {
  private final a_2<EventArgs> stateProvider;

  public ChannelAdapterFactory(a_2<EventArgs> stateProvider) {
    this.stateProvider = stateProvider;
  }

  public static ChannelAdapterFactory create(a_2<EventArgs> stateProvider) {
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
