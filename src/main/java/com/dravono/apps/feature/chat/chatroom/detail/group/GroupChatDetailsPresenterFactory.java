/*
 * Builds a new GroupChatDetailsViewModel on every get() from a ChatRepository and an
 * AccountCommunicator, each fetched from its provider at call time. newInstance is the same
 * construction without providers.
 */
package com.dravono.apps.feature.chat.chatroom.detail.group;

import com.dravono.apps.core.data.ChatRepository;
import com.dravono.apps.feature.chat.AccountCommunicator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupChatDetailsPresenterFactory implements Factory<GroupChatDetailsViewModel> {
  private final Provider<ChatRepository> dataProvider;

  /**
   * Supplies the AccountCommunicator, which is passed second to the view model constructor.
   */
  private final Provider<AccountCommunicator> chatProvider;

  public GroupChatDetailsPresenterFactory(Provider<ChatRepository> dataProvider,
      Provider<AccountCommunicator> chatProvider) {
    this.dataProvider = dataProvider;
    this.chatProvider = chatProvider;
  }

  public static GroupChatDetailsPresenterFactory create(Provider<ChatRepository> dataProvider,
      Provider<AccountCommunicator> chatProvider) {
    return new GroupChatDetailsPresenterFactory(dataProvider, chatProvider);
  }

  public static GroupChatDetailsViewModel newInstance(ChatRepository data,
      AccountCommunicator chat) {
    return new GroupChatDetailsViewModel(data, chat);
  }

  @Override
  public GroupChatDetailsViewModel get() {
    // The order of the provider calls fixes the argument order: repository first, communicator
    // second.
    return newInstance(dataProvider.get(), chatProvider.get());
  }
}
