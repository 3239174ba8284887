/*
 * Builds ChatVideoManager objects from seven dependencies held as providers. get() pulls one value
 * from each provider and hands them to newInstance, which calls the constructor, and create() is a
 * static shorthand for the constructor. Each field's type parameter, not its name, tells what it
 * yields: managerProvider gives a ChatRepository, clientProvider an ErrorMessageMapper,
 * repositoryProvider an AuthRepository and analyticsProvider a SchedulerProvider.
 */
package com.dravono.apps.feature.chat.video.client;

import android.content.Context;

import dagger.internal.Factory;

import com.google.gson.Gson;

import com.dravono.apps.core.data.AuthRepository;
import com.dravono.apps.core.data.ChatRepository;

import app.common2.ErrorMessageMapper;

import scheduler.SchedulerProvider;

import javax.inject.Provider;

public final class ChatVideoManagerFactory implements Factory<ChatVideoManager> {
  private final Provider<Context> contextProvider;

  private final Provider<ChatRepository> managerProvider;

  private final Provider<ErrorMessageMapper> clientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<ChatVideoClient> videoClientProvider;

  private final Provider<SchedulerProvider> analyticsProvider;

  public ChatVideoManagerFactory(Provider<Context> contextProvider,
      Provider<ChatRepository> managerProvider, Provider<ErrorMessageMapper> clientProvider,
      Provider<Gson> gsonProvider, Provider<AuthRepository> repositoryProvider,
      Provider<ChatVideoClient> videoClientProvider,
      Provider<SchedulerProvider> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.managerProvider = managerProvider;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.repositoryProvider = repositoryProvider;
    this.videoClientProvider = videoClientProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ChatVideoManager get() {
    // Each provider is called once per get(), left to right as Java evaluates arguments, so any
    // side effects of those providers run in this order.
    return newInstance(contextProvider.get(), managerProvider.get(), clientProvider.get(), gsonProvider.get(), repositoryProvider.get(), videoClientProvider.get(), analyticsProvider.get());
  }

  public static ChatVideoManagerFactory create(Provider<Context> contextProvider,
      Provider<ChatRepository> managerProvider, Provider<ErrorMessageMapper> clientProvider,
      Provider<Gson> gsonProvider, Provider<AuthRepository> repositoryProvider,
      Provider<ChatVideoClient> videoClientProvider,
      Provider<SchedulerProvider> analyticsProvider) {
    return new ChatVideoManagerFactory(contextProvider, managerProvider, clientProvider, gsonProvider, repositoryProvider, videoClientProvider, analyticsProvider);
  }

  /**
   * All seven parameter types are distinct, so passing arguments in the wrong order fails to
   * compile instead of mixing up dependencies.
   */
  public static ChatVideoManager newInstance(Context context, ChatRepository chatRepository,
      ErrorMessageMapper errorMessageMapper, Gson gson, AuthRepository authRepository,
      ChatVideoClient chatVideoClient, SchedulerProvider schedulerProvider) {
    return new ChatVideoManager(context, chatRepository, errorMessageMapper, gson, authRepository, chatVideoClient, schedulerProvider);
  }
}
