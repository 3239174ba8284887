package com.dravono.apps.feature.chat.chatroom;

import ci.e_2;

import com.dravono.apps.core.data.ChatRepository;

import com.dravono.apps.feature.chat.AccountCommunicator;

import ij.a_2;

import appstate.AppStateManager;

public final class ChatRoomScreenFactory implements e_2<ChatRoomController> {
  private final a_2<MessageMapper> presenterProvider;

  private final a_2<AppStateManager> clientProvider;

  private final a_2<ChatRepository> configProvider;

  /**
   * Supplies the MessageVoteToggler. That toggler was built with its own MessageMapper, which is
   * the same object as presenterProvider's only if both come from one shared source.
   */
  private final a_2<MessageVoteToggler> interactorProvider;

  private final a_2<AccountCommunicator> sessionProvider;

  public ChatRoomScreenFactory(a_2<MessageMapper> presenterProvider,
      a_2<AppStateManager> clientProvider, a_2<ChatRepository> configProvider,
      a_2<MessageVoteToggler> interactorProvider,
      a_2<AccountCommunicator> sessionProvider) {
            this.presenterProvider = presenterProvider;
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
    this.interactorProvider = interactorProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public ChatRoomController get() {
    // Fetches all five dependencies in parameter order and returns a new ChatRoomController on
    // every call.
    return newInstance(presenterProvider.get(), clientProvider.get(), configProvider.get(), interactorProvider.get(), sessionProvider.get());
  }

  public static ChatRoomScreenFactory create(a_2<MessageMapper> presenterProvider,
      a_2<AppStateManager> clientProvider, a_2<ChatRepository> configProvider,
      a_2<MessageVoteToggler> interactorProvider,
          a_2<AccountCommunicator> sessionProvider) {
            return new ChatRoomScreenFactory(presenterProvider, clientProvider, configProvider, interactorProvider, sessionProvider);
  }

  /**
   * The five arguments must stay in the ChatRoomController constructor's order. Swapping two of
   * the same type would still compile.
   */
  public static ChatRoomController newInstance(MessageMapper presenter, AppStateManager client,
      ChatRepository config, MessageVoteToggler interactor, AccountCommunicator session) {
    return new ChatRoomController(presenter, client, config, interactor, session);
  }
}
