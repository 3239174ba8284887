/*
 * Writes an AccountCommunicator and a ChatCommunicator into the matching ChatRoomFragment fields;
 * each call sets a different field, so the two may run in either order.
 */
package com.dravono.apps.feature.chat.chatroom;

import com.dravono.apps.feature.chat.AccountCommunicator;

public final class ChatRoomFragmentInjector {
  public static void injectSession(ChatRoomFragment instance, AccountCommunicator session) {
    instance.accountCommunicator = session;
  }

  public static void injectState(ChatRoomFragment instance, ChatCommunicator state) {
    instance.communicator = state;
  }
}
