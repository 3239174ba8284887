package com.dravono.apps.feature.chat.chatroom;

import ci.e_2;

import com.dravono.apps.core.data.ChatRepository;

import ij.a_2;

import appstate.AppStateManager;

public final class ChatRoomInteractorFactory implements e_2<MessageVoteToggler> {
  private final a_2<ChatRepository> configProvider;

  private final a_2<AppStateManager> clientProvider;

  /**
   * Supplies the MessageMapper passed as MessageVoteToggler's third argument.
   * ChatRoomPresenterFactory returns a new one on each get().
   */
  private final a_2<MessageMapper> presenterProvider;

  public ChatRoomInteractorFactory(a_2<ChatRepository> configProvider,
      a_2<AppStateManager> clientProvider, a_2<MessageMapper> presenterProvider) {
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MessageVoteToggler get() {
    // Builds a new MessageVoteToggler on each call and fetches all three dependencies again.
    return newInstance(configProvider.get(), clientProvider.get(), presenterProvider.get());
  }

  public static ChatRoomInteractorFactory create(a_2<ChatRepository> configProvider,
      a_2<AppStateManager> clientProvider, a_2<MessageMapper> presenterProvider) {
    return new ChatRoomInteractorFactory(configProvider, clientProvider, presenterProvider);
  }

  /**
   * The order follows the MessageVoteToggler constructor: ChatRepository, AppStateManager,
   * MessageMapper.
   */
  public static MessageVoteToggler newInstance(ChatRepository config, AppStateManager client,
      MessageMapper presenter) {
    return new MessageVoteToggler(config, client, presenter);
  }
}
