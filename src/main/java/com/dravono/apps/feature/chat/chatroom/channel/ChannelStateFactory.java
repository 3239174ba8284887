package com.dravono.apps.feature.chat.chatroom.channel;

import ci.e_2;

public final class ChannelStateFactory implements e_2<EventArgs> {
  /**
   * Returns one shared factory, made when the holder first loads; get() still makes a new
   * EventArgs.
   */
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
