/*
 * Builds an AccountCommunicator from an AuthRepository and a ChatRepository supplied by Dagger
 * providers. create only stores the providers; each get call reads both and hands them to
 * newInstance, which constructs a new AccountCommunicator every time.
 */
package com.dravono.apps.feature.chat;

import dagger.internal.Factory;

import com.dravono.apps.core.data.AuthRepository;
import com.dravono.apps.core.data.ChatRepository;

import javax.inject.Provider;

public final class ChatSessionFactory implements Factory<AccountCommunicator> {
  private final Provider<AuthRepository> userProvider;

  private final Provider<ChatRepository> configProvider;

  public ChatSessionFactory(Provider<AuthRepository> userProvider,
      Provider<ChatRepository> configProvider) {
    this.userProvider = userProvider;
    this.configProvider = configProvider;
  }

  @Override
  public AccountCommunicator get() {
    // userProvider feeds the AuthRepository argument and configProvider the ChatRepository one,
    // matching the constructor's parameter order.
    return newInstance(userProvider.get(), configProvider.get());
  }

  public static ChatSessionFactory create(Provider<AuthRepository> userProvider,
      Provider<ChatRepository> configProvider) {
    return new ChatSessionFactory(userProvider, configProvider);
  }

  public static AccountCommunicator newInstance(AuthRepository auth, ChatRepository config) {
    return new AccountCommunicator(auth, config);
  }
}
