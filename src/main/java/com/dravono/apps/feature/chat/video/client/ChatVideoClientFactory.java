/*
 * Supplies ChatVideoClient instances by reading a DateProvider from the held provider and passing
 * it to the constructor, either through get() or directly through newInstance.
 */
package com.dravono.apps.feature.chat.video.client;

import dagger.internal.Factory;

import javax.inject.Provider;

import time.DateProvider;

public final class ChatVideoClientFactory implements Factory<ChatVideoClient> {
  private final Provider<DateProvider> provider;

  public ChatVideoClientFactory(Provider<DateProvider> provider) {
    this.provider = provider;
  }

  @Override
  public ChatVideoClient get() {
    // Asks the provider again on every call, and each call returns a new client.
    return newInstance(provider.get());
  }

  public static ChatVideoClientFactory create(Provider<DateProvider> provider) {
    return new ChatVideoClientFactory(provider);
  }

  public static ChatVideoClient newInstance(DateProvider dateProvider) {
    return new ChatVideoClient(dateProvider);
  }
}
