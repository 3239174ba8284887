package com.dravono.apps.feature.chat.list;

import android.content.res.Resources;

import ci.e_2;

import com.dravono.apps.core.data.ChatRepository;
import com.dravono.apps.feature.chat.AccountCommunicator;
import com.dravono.apps.feature.chat.chatroom.MessageMapper;

import ij.a_2;

/**
 * Builds a new ChatListPresenter per get(). roomProvider carries the MessageMapper and
 * chatProvider the AccountCommunicator. Values pass by position, so reordering ChatListPresenter's
 * constructor parameters means reordering the newInstance call too.
 */
public final class ChatListPresenterFactory implements e_2<ChatListPresenter> {
  private final a_2<Resources> resourcesProvider;

  private final a_2<ChatRepository> dataProvider;

  private final a_2<AccountCommunicator> chatProvider;

  private final a_2<MessageMapper> roomProvider;

  public ChatListPresenterFactory(a_2<Resources> resourcesProvider,
      a_2<ChatRepository> dataProvider, a_2<AccountCommunicator> chatProvider,
      a_2<MessageMapper> roomProvider) {
    this.resourcesProvider = resourcesProvider;
    this.dataProvider = dataProvider;
    this.chatProvider = chatProvider;
    this.roomProvider = roomProvider;
  }

  public static ChatListPresenterFactory create(a_2<Resources> resourcesProvider,
      a_2<ChatRepository> dataProvider, a_2<AccountCommunicator> chatProvider,
      a_2<MessageMapper> roomProvider) {
    return new ChatListPresenterFactory(resourcesProvider, dataProvider, chatProvider, roomProvider);
  }

  public static ChatListPresenter newInstance(Resources resources, ChatRepository data,
      AccountCommunicator chat, MessageMapper messageMapper) {
    return new ChatListPresenter(resources, data, chat, messageMapper);
  }

  @Override
  public ChatListPresenter get() {
    return newInstance(resourcesProvider.get(), dataProvider.get(), chatProvider.get(), roomProvider.get());
  }
}
