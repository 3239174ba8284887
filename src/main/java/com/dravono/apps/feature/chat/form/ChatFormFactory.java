package com.dravono.apps.feature.chat.form;

import android.content.res.Resources;

import ci.e_2;

import ij.a_2;

import time.DateProvider;

/**
 * Builds a new FormItemMapper per get() from Resources and a DateProvider. ChatFormDelegateFactory
 * consumes this type to build ChatFormFragment.
 */
public final class ChatFormFactory implements e_2<FormItemMapper> {
  private final a_2<Resources> resourcesProvider;

  private final a_2<DateProvider> dataProvider;

  public ChatFormFactory(a_2<Resources> resourcesProvider,
      a_2<DateProvider> dataProvider) {
    this.resourcesProvider = resourcesProvider;
    this.dataProvider = dataProvider;
  }

  public static ChatFormFactory create(a_2<Resources> resourcesProvider,
      a_2<DateProvider> dataProvider) {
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
