package com.dravono.apps.feature.chat;

import ci.e_2;

import com.dravono.apps.core.data.AuthRepository;
import com.dravono.apps.core.data.ChatRepository;

import ij.a_2;

public final class ChatSessionFactory implements e_2<AccountCommunicator> {
  /**
   * userProvider supplies the AuthRepository and configProvider the ChatRepository; newInstance
   * takes them in that order.
   */
  private final a_2<AuthRepository> userProvider;

  private final a_2<ChatRepository> configProvider;

  public ChatSessionFactory(a_2<AuthRepository> userProvider,
      a_2<ChatRepository> configProvider) {
    this.userProvider = userProvider;
    this.configProvider = configProvider;
  }

  @Override
  public AccountCommunicator get() {
    // Returns a new AccountCommunicator on every call, fetching both dependencies again each time.
    return newInstance(userProvider.get(), configProvider.get());
  }

  public static ChatSessionFactory create(a_2<AuthRepository> userProvider,
      a_2<ChatRepository> configProvider) {
    return new ChatSessionFactory(userProvider, configProvider);
  }

  public static AccountCommunicator newInstance(AuthRepository auth, ChatRepository config) {
    return new AccountCommunicator(auth, config);
  }
}
