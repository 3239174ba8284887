/*
 * Builds a ChatRoomController from five dependencies: a MessageMapper, an AppStateManager, a
 * ChatRepository, a MessageVoteToggler and an AccountCommunicator. create and the constructor only
 * keep the providers; get reads all five and passes them to newInstance. The toggler's factory
 * also takes a MessageMapper, so the controller receives one mapper directly and another inside
 * the toggler. Whether these are the same object depends on what the providers return, not on this
 * class.
 */
package com.dravono.apps.feature.chat.chatroom;

import dagger.internal.Factory;

import com.dravono.apps.core.data.ChatRepository;

import com.dravono.apps.feature.chat.AccountCommunicator;

import javax.inject.Provider;

import appstate.AppStateManager;

public final class ChatRoomScreenFactory implements Factory<ChatRoomController> {
  private final Provider<MessageMapper> presenterProvider;

  private final Provider<AppStateManager> clientProvider;

  private final Provider<ChatRepository> configProvider;

  private final Provider<MessageVoteToggler> interactorProvider;

  private final Provider<AccountCommunicator> sessionProvider;

  public ChatRoomScreenFactory(Provider<MessageMapper> presenterProvider,
      Provider<AppStateManager> clientProvider, Provider<ChatRepository> configProvider,
      Provider<MessageVoteToggler> interactorProvider,
      Provider<AccountCommunicator> sessionProvider) {
            this.presenterProvider = presenterProvider;
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
    this.interactorProvider = interactorProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ChatRoomController get() {
    // The five providers are called left to right, matching newInstance's parameter order; a
    // provider that throws stops construction before the controller exists.
    return newInstance(presenterProvider.get(), clientProvider.get(), configProvider.get(), interactorProvider.get(), sessionProvider.get());
  }

  public static ChatRoomScreenFactory create(Provider<MessageMapper> presenterProvider,
      Provider<AppStateManager> clientProvider, Provider<ChatRepository> configProvider,
      Provider<MessageVoteToggler> interactorProvider,
          Provider<AccountCommunicator> sessionProvider) {
            return new ChatRoomScreenFactory(presenterProvider, clientProvider, configProvider, interactorProvider, sessionProvider);
  }

  public static ChatRoomController newInstance(MessageMapper presenter, AppStateManager client,
      ChatRepository config, MessageVoteToggler interactor, AccountCommunicator session) {
    return new ChatRoomController(presenter, client, config, interactor, session);
  }
}
