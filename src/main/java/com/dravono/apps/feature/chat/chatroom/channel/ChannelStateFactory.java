/*
 * Makes EventArgs with no dependencies: create() returns one shared factory kept in a lazily
 * loaded holder class, while get() still builds a new EventArgs on every call.
 */
package com.dravono.apps.feature.chat.chatroom.channel;

import dagger.internal.Factory;

public final class ChannelStateFactory implements Factory<EventArgs> {
  public static ChannelStateFactory create() {
    return ChannelStateFactoryHolder.INSTANCE;
  }

  public static EventArgs newInstance() {
    return new EventArgs();
  }

  @Override
  public EventArgs get() {
    return newInstance();
  }

  private static final class ChannelStateFactoryHolder {
    private static final ChannelStateFactory INSTANCE = new ChannelStateFactory();
  }
}
