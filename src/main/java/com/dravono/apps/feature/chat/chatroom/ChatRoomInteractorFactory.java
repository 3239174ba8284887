/*
 * Builds a MessageVoteToggler from a ChatRepository, an AppStateManager and a MessageMapper, each
 * taken from a Dagger provider when get is called. MessageMapper is the type that
 * ChatRoomPresenterFactory in this package builds, so obtaining a toggler can in turn construct a
 * mapper and that mapper's own dependencies.
 */
package com.dravono.apps.feature.chat.chatroom;

import dagger.internal.Factory;

import com.dravono.apps.core.data.ChatRepository;

import javax.inject.Provider;

import appstate.AppStateManager;

public final class ChatRoomInteractorFactory implements Factory<MessageVoteToggler> {
  private final Provider<ChatRepository> configProvider;

  private final Provider<AppStateManager> clientProvider;

  private final Provider<MessageMapper> presenterProvider;

  public ChatRoomInteractorFactory(Provider<ChatRepository> configProvider,
      Provider<AppStateManager> clientProvider, Provider<MessageMapper> presenterProvider) {
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MessageVoteToggler get() {
    // The providers are queried left to right: configProvider, then clientProvider, then
    // presenterProvider.
    return newInstance(configProvider.get(), clientProvider.get(), presenterProvider.get());
  }

  public static ChatRoomInteractorFactory create(Provider<ChatRepository> configProvider,
      Provider<AppStateManager> clientProvider, Provider<MessageMapper> presenterProvider) {
    return new ChatRoomInteractorFactory(configProvider, clientProvider, presenterProvider);
  }

  public static MessageVoteToggler newInstance(ChatRepository config, AppStateManager client,
      MessageMapper presenter) {
    return new MessageVoteToggler(config, client, presenter);
  }
}
