/*
 * Builds a ChannelPresenter on each get() from nine providers, one per constructor argument. The
 * Presenter argument is the same type ChannelAdapterFactory produces, so a channel presenter is
 * built on top of that smaller presenter. create() only stores the providers, and newInstance is
 * the same construction from values already in hand. Nothing is cached, so every get() yields a
 * separate presenter.
 */
package com.dravono.apps.feature.chat.chatroom.channel;

import android.content.Context;

import app.datetime.DateFormatter;

import com.dravono.apps.core.data.ChatRepository;
import com.dravono.apps.feature.chat.chatroom.ChatRoomController;
import com.dravono.apps.feature.chat.chatroom.MessageMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import appstate.AppStateManager;
import appstate.EventHolder;

import time.DateProvider;

public final class ChannelPresenterFactory implements Factory<ChannelPresenter> {
  private final Provider<Context> contextProvider;

  /**
   * Field names do not follow the value types: sessionProvider gives the DateProvider,
   * chatProvider the DateFormatter, userProvider the ChatRoomController, roomProvider the
   * MessageMapper and messageProvider the AppStateManager.
   */
  private final Provider<DateProvider> sessionProvider;

  private final Provider<DateFormatter> chatProvider;

  private final Provider<ChatRoomController> userProvider;

  private final Provider<MessageMapper> roomProvider;

  private final Provider<ChatRepository> dataProvider;

  private final Provider<AppStateManager> messageProvider;

  private final Provider<EventHolder> eventProvider;

  private final Provider<Presenter> stateProvider;

  public ChannelPresenterFactory(Provider<Context> contextProvider,
      Provider<DateProvider> sessionProvider, Provider<DateFormatter> chatProvider,
      Provider<ChatRoomController> userProvider, Provider<MessageMapper> roomProvider,
      Provider<ChatRepository> dataProvider, Provider<AppStateManager> messageProvider,
      Provider<EventHolder> eventProvider, Provider<Presenter> stateProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.chatProvider = chatProvider;
    this.userProvider = userProvider;
    this.roomProvider = roomProvider;
    this.dataProvider = dataProvider;
    this.messageProvider = messageProvider;
    this.eventProvider = eventProvider;
    this.stateProvider = stateProvider;
  }

  public static ChannelPresenterFactory create(Provider<Context> contextProvider,
      Provider<DateProvider> sessionProvider, Provider<DateFormatter> chatProvider,
      Provider<ChatRoomController> userProvider, Provider<MessageMapper> roomProvider,
      Provider<ChatRepository> dataProvider, Provider<AppStateManager> messageProvider,
      Provider<EventHolder> eventProvider, Provider<Presenter> stateProvider) {
    return new ChannelPresenterFactory(contextProvider, sessionProvider, chatProvider, userProvider, roomProvider, dataProvider, messageProvider, eventProvider, stateProvider);
  }

  /**
   * All nine parameter types differ, so passing arguments in the wrong order fails to compile
   * rather than silently swapping values.
   */
  public static ChannelPresenter newInstance(Context context, DateProvider dateProvider,
      DateFormatter dateFormatter, ChatRoomController chatRoom, MessageMapper adapter,
      ChatRepository data, AppStateManager sessionManager, EventHolder event, Presenter state) {
    return new ChannelPresenter(context, dateProvider, dateFormatter, chatRoom, adapter, data, sessionManager, event, state);
  }

  @Override
  public ChannelPresenter get() {
    // Java evaluates these arguments left to right, so the providers are asked once each in field
    // order; if one throws, the later ones are never asked and no presenter is built.
    return newInstance(contextProvider.get(), sessionProvider.get(), chatProvider.get(), userProvider.get(), roomProvider.get(), dataProvider.get(), messageProvider.get(), eventProvider.get(), stateProvider.get());
  }
}
