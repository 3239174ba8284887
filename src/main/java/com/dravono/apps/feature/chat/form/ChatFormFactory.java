/*
 * Makes a new FormItemMapper on each get() from Android Resources and a DateProvider, both read
 * from their providers at call time. It is the type ChatFormDelegateFactory needs to build a
 * ChatFormFragment.
 */
package com.dravono.apps.feature.chat.form;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

import time.DateProvider;

public final class ChatFormFactory implements Factory<FormItemMapper> {
  private final Provider<Resources> resourcesProvider;

  /**
   * Named dataProvider, but it supplies the DateProvider, which is the mapper's second constructor
   * argument.
   */
  private final Provider<DateProvider> dataProvider;

  public ChatFormFactory(Provider<Resources> resourcesProvider,
      Provider<DateProvider> dataProvider) {
    this.resourcesProvider = resourcesProvider;
    this.dataProvider = dataProvider;
  }

  public static ChatFormFactory create(Provider<Resources> resourcesProvider,
      Provider<DateProvider> dataProvider) {
    return new ChatFormFactory(resourcesProvider, dataProvider);
  }

  public static FormItemMapper newInstance(Resources resources, DateProvider dateProvider) {
    return new FormItemMapper(resources, dateProvider);
  }

  @Override
  public FormItemMapper get() {
    return newInstance(resourcesProvider.get(), dataProvider.get());
  }
}
