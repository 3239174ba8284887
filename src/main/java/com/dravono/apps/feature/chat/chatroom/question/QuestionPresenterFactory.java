/*
 * Builds a QuestionPresenter on each get() from a Context, a ChatRoomController and a
 * DateProvider, reading each provider once per call in that order. newInstance takes the same
 * three values directly.
 */
package com.dravono.apps.feature.chat.chatroom.question;

import android.content.Context;

import com.dravono.apps.feature.chat.chatroom.ChatRoomController;

import dagger.internal.Factory;

import javax.inject.Provider;

import time.DateProvider;

public final class QuestionPresenterFactory implements Factory<QuestionPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<ChatRoomController> roomProvider;

  /**
   * Despite its name, this provider yields the DateProvider, which is the third constructor
   * argument.
   */
  private final Provider<DateProvider> dataProvider;

  public QuestionPresenterFactory(Provider<Context> contextProvider,
      Provider<ChatRoomController> roomProvider, Provider<DateProvider> dataProvider) {
    this.contextProvider = contextProvider;
    this.roomProvider = roomProvider;
    this.dataProvider = dataProvider;
  }

  public static QuestionPresenterFactory create(Provider<Context> contextProvider,
      Provider<ChatRoomController> roomProvider, Provider<DateProvider> dataProvider) {
    return new QuestionPresenterFactory(contextProvider, roomProvider, dataProvider);
  }

  public static QuestionPresenter newInstance(Context context, ChatRoomController chatRoom,
      DateProvider dataProvider) {
    return new QuestionPresenter(context, chatRoom, dataProvider);
  }

  @Override
  public QuestionPresenter get() {
    // Returns a new presenter on every call, because nothing is stored between calls.
    return newInstance(contextProvider.get(), roomProvider.get(), dataProvider.get());
  }
}
