/*
 * Builds a MessageMapper from an AccountCommunicator, a DateProvider and a ChatRoomMapper, read
 * from Dagger providers at each get call. The AccountCommunicator is the type ChatSessionFactory
 * produces, and the resulting MessageMapper is an input to both ChatRoomInteractorFactory and
 * ChatRoomScreenFactory.
 */
package com.dravono.apps.feature.chat.chatroom;

import dagger.internal.Factory;

import com.dravono.apps.feature.chat.AccountCommunicator;

import javax.inject.Provider;

import mapper.ChatRoomMapper;

import time.DateProvider;

public final class ChatRoomPresenterFactory implements Factory<MessageMapper> {
  private final Provider<AccountCommunicator> sessionProvider;

  private final Provider<DateProvider> repositoryProvider;

  private final Provider<ChatRoomMapper> settingsProvider;

  public ChatRoomPresenterFactory(Provider<AccountCommunicator> sessionProvider,
      Provider<DateProvider> repositoryProvider, Provider<ChatRoomMapper> settingsProvider) {
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public MessageMapper get() {
    // sessionProvider, repositoryProvider and settingsProvider are read in that order and passed
    // by position, so the constructor's parameters must stay in the order session, date provider,
    // mapper.
    return newInstance(sessionProvider.get(), repositoryProvider.get(), settingsProvider.get());
  }

  public static ChatRoomPresenterFactory create(Provider<AccountCommunicator> sessionProvider,
      Provider<DateProvider> repositoryProvider, Provider<ChatRoomMapper> settingsProvider) {
    return new ChatRoomPresenterFactory(sessionProvider, repositoryProvider, settingsProvider);
  }

  public static MessageMapper newInstance(AccountCommunicator session, DateProvider repository,
      ChatRoomMapper settings) {
    return new MessageMapper(session, repository, settings);
  }
}
