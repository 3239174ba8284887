package com.dravono.apps.feature.chat.chatroom.question;

import android.content.Context;

import com.dravono.apps.feature.chat.chatroom.ChatRoomController;

import ci.e_2;

import ij.a_2;

import time.DateProvider;

/**
 * Builds a new QuestionPresenter per get(). dataProvider carries a DateProvider and goes last,
 * matching the constructor order: context, chat room, then date provider.
 */
public final class QuestionPresenterFactory implements e_2<QuestionPresenter> {
  private final a_2<Context> contextProvider;

  private final a_2<ChatRoomController> roomProvider;

  private final a_2<DateProvider> dataProvider;

  public QuestionPresenterFactory(a_2<Context> contextProvider,
      a_2<ChatRoomController> roomProvider, a_2<DateProvider> dataProvider) {
    this.contextProvider = contextProvider;
    this.roomProvider = roomProvider;
    this.dataProvider = dataProvider;
  }

  public static QuestionPresenterFactory create(a_2<Context> contextProvider,
      a_2<ChatRoomController> roomProvider, a_2<DateProvider> dataProvider) {
    return new QuestionPresenterFactory(contextProvider, roomProvider, dataProvider);
  }

  public static QuestionPresenter newInstance(Context context, ChatRoomController chatRoom,
      DateProvider dataProvider) {
    return new QuestionPresenter(context, chatRoom, dataProvider);
  }

  @Override
  public QuestionPresenter get() {
    return newInstance(contextProvider.get(), roomProvider.get(), dataProvider.get());
  }
}
