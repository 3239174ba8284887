package com.dravono.apps.feature.chat.chatroom;

import ci.e_2;

import com.dravono.apps.feature.chat.AccountCommunicator;

import ij.a_2;

import ke.Settings;

import time.DateProvider;

public final class ChatRoomPresenterFactory implements e_2<MessageMapper> {
  private final a_2<AccountCommunicator> sessionProvider;

  /**
   * Supplies the DateProvider, which newInstance passes as MessageMapper's second argument.
   */
  private final a_2<DateProvider> repositoryProvider;

  private final a_2<Settings> settingsProvider;

  public ChatRoomPresenterFactory(a_2<AccountCommunicator> sessionProvider,
      a_2<DateProvider> repositoryProvider, a_2<Settings> settingsProvider) {
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public MessageMapper get() {
    // The three sources are asked once each, in parameter order. The result is a fresh
    // MessageMapper, so two calls never return the same object.
    return newInstance(sessionProvider.get(), repositoryProvider.get(), settingsProvider.get());
  }

  public static ChatRoomPresenterFactory create(a_2<AccountCommunicator> sessionProvider,
      a_2<DateProvider> repositoryProvider, a_2<Settings> settingsProvider) {
    return new ChatRoomPresenterFactory(sessionProvider, repositoryProvider, settingsProvider);
  }

  /**
   * The argument order must match the MessageMapper constructor: session, date provider, settings.
   */
  public static MessageMapper newInstance(AccountCommunicator session, DateProvider repository,
      Settings settings) {
    return new MessageMapper(session, repository, settings);
  }
}
