/*
 * Assembles a ChatListPresenter on every get() from Resources, a ChatRepository, an
 * AccountCommunicator and a MessageMapper, each drawn from its provider in that order. create()
 * only stores the providers, and newInstance builds from values already in hand.
 */
package com.dravono.apps.feature.chat.list;

import android.content.res.Resources;

import dagger.internal.Factory;

import com.dravono.apps.core.data.ChatRepository;
import com.dravono.apps.feature.chat.AccountCommunicator;
import com.dravono.apps.feature.chat.chatroom.MessageMapper;

import javax.inject.Provider;

public final class ChatListPresenterFactory implements Factory<ChatListPresenter> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<ChatRepository> dataProvider;

  private final Provider<AccountCommunicator> chatProvider;

  /**
   * Supplies the MessageMapper, which is passed last to the presenter constructor.
   */
  private final Provider<MessageMapper> roomProvider;

  public ChatListPresenterFactory(Provider<Resources> resourcesProvider,
      Provider<ChatRepository> dataProvider, Provider<AccountCommunicator> chatProvider,
      Provider<MessageMapper> roomProvider) {
    this.resourcesProvider = resourcesProvider;
    this.dataProvider = dataProvider;
    this.chatProvider = chatProvider;
    this.roomProvider = roomProvider;
  }

  public static ChatListPresenterFactory create(Provider<Resources> resourcesProvider,
      Provider<ChatRepository> dataProvider, Provider<AccountCommunicator> chatProvider,
      Provider<MessageMapper> roomProvider) {
    return new ChatListPresenterFactory(resourcesProvider, dataProvider, chatProvider, roomProvider);
  }

  public static ChatListPresenter newInstance(Resources resources, ChatRepository data,
      AccountCommunicator chat, MessageMapper messageMapper) {
    return new ChatListPresenter(resources, data, chat, messageMapper);
  }

  @Override
  public ChatListPresenter get() {
    // All four providers are consulted on each call, left to right, so if an earlier one throws,
    // the later ones are never asked and no presenter is made.
    return newInstance(resourcesProvider.get(), dataProvider.get(), chatProvider.get(), roomProvider.get());
  }
}
