/*
 * Feeds four providers into a new ChatDetailViewModel each time get() runs, fetching a
 * ChatRepository, a ChatRoomController, a BookmarkToggleUseCase and an EventRepository2 in that
 * order. newInstance is the path without providers and takes the same argument order.
 */
package com.dravono.apps.feature.chat.chatroom.detail.live;

import dagger.internal.Factory;

import com.dravono.apps.core.data.ChatRepository;
import com.dravono.apps.core.data.EventRepository2;
import com.dravono.apps.feature.chat.chatroom.ChatRoomController;

import javax.inject.Provider;

import app.agenda.ui.BookmarkToggleUseCase;

/**
 * Builds a new ChatDetailViewModel per get(). Values are paired by position: timeProvider carries the
 * BookmarkToggleUseCase and settingsProvider the EventRepository2.
 */
public final class LiveChatDetailsFactory implements Factory<ChatDetailViewModel> {
  private final Provider<ChatRepository> dataProvider;

  /**
   * Supplies the ChatRoomController, which is passed as the second constructor argument.
   */
  private final Provider<ChatRoomController> roomProvider;

  private final Provider<BookmarkToggleUseCase> timeProvider;

  private final Provider<EventRepository2> settingsProvider;

  public LiveChatDetailsFactory(Provider<ChatRepository> dataProvider,
      Provider<ChatRoomController> roomProvider, Provider<BookmarkToggleUseCase> timeProvider,
      Provider<EventRepository2> settingsProvider) {
    this.dataProvider = dataProvider;
    this.roomProvider = roomProvider;
    this.timeProvider = timeProvider;
    this.settingsProvider = settingsProvider;
  }

  public static LiveChatDetailsFactory create(Provider<ChatRepository> dataProvider,
      Provider<ChatRoomController> roomProvider, Provider<BookmarkToggleUseCase> timeProvider,
      Provider<EventRepository2> settingsProvider) {
    return new LiveChatDetailsFactory(dataProvider, roomProvider, timeProvider, settingsProvider);
  }

  /**
   * The parameter named dateProvider receives the BookmarkToggleUseCase and goes third, ahead of
   * the EventRepository2.
   */
  public static ChatDetailViewModel newInstance(ChatRepository data, ChatRoomController chatRoom,
      BookmarkToggleUseCase dateProvider, EventRepository2 settingsData) {
    return new ChatDetailViewModel(data, chatRoom, dateProvider, settingsData);
  }

  @Override
  public ChatDetailViewModel get() {
    // All four providers are read on every call, so nothing is cached; if one throws, construction
    // stops and the later providers are not asked.
    return newInstance(dataProvider.get(), roomProvider.get(), timeProvider.get(), settingsProvider.get());
  }
}
