package com.dravono.apps.feature.chat.chatroom.detail.group;

import com.dravono.apps.core.data.ChatRepository;
import com.dravono.apps.feature.chat.AccountCommunicator;

import ci.e_2;

import ij.a_2;

/**
 * Builds a new GroupChatDetailsViewModel per get(). chatProvider holds the AccountCommunicator and
 * goes second, matching the constructor's parameter order.
 */
public final class GroupChatDetailsPresenterFactory implements e_2<GroupChatDetailsViewModel> {
  private final a_2<ChatRepository> dataProvider;

  private final a_2<AccountCommunicator> chatProvider;

  public GroupChatDetailsPresenterFactory(a_2<ChatRepository> dataProvider,
      a_2<AccountCommunicator> chatProvider) {
    this.dataProvider = dataProvider;
    this.chatProvider = chatProvider;
  }

  public static GroupChatDetailsPresenterFactory create(a_2<ChatRepository> dataProvider,
      a_2<AccountCommunicator> chatProvider) {
    return new GroupChatDetailsPresenterFactory(dataProvider, chatProvider);
  }

  public static GroupChatDetailsViewModel newInstance(ChatRepository data,
      AccountCommunicator chat) {
    return new GroupChatDetailsViewModel(data, chat);
  }

  @Override
  public GroupChatDetailsViewModel get() {
    // dataProvider.get() runs before chatProvider.get().
    return newInstance(dataProvider.get(), chatProvider.get());
  }
}
