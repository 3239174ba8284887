package com.dravono.apps.feature.chat.video.client;

import ci.e_2;

import ij.a_2;

import time.DateProvider;

public final class ChatVideoClientFactory implements e_2<ChatVideoClient> {
  private final a_2<DateProvider> provider;

  public ChatVideoClientFactory(a_2<DateProvider> provider) {
    this.provider = provider;
  }

  @Override
  public ChatVideoClient get() {
    // The DateProvider is fetched on every call, and every get() builds a new ChatVideoClient
    // around it.
    return newInstance(provider.get());
  }

  public static ChatVideoClientFactory create(a_2<DateProvider> provider) {
    return new ChatVideoClientFactory(provider);
  }

  public static ChatVideoClient newInstance(DateProvider dateProvider) {
    return new ChatVideoClient(dateProvider);
  }
}
