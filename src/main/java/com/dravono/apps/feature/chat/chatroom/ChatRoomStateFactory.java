/*
 * Supplies ChatCommunicator objects, which need no dependencies; getInstance returns one shared
 * factory, but each get call builds a new ChatCommunicator.
 */
package com.dravono.apps.feature.chat.chatroom;

import dagger.internal.Factory;

public final class ChatRoomStateFactory implements Factory<ChatCommunicator> {
  @Override
  public ChatCommunicator get() {
    return newInstance();
  }

  public static ChatRoomStateFactory getInstance() {
    return ChatRoomStateFactoryHolder.instance;
  }

  public static ChatCommunicator newInstance() {
    return new ChatCommunicator();
  }

  /**
   * The holder is loaded on the first getInstance call, so the shared factory is created lazily.
   */
  private static final class ChatRoomStateFactoryHolder {
    private static final ChatRoomStateFactory instance = new ChatRoomStateFactory();
  }
}
