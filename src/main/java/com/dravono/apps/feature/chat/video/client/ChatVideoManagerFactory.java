package com.dravono.apps.feature.chat.video.client;

import android.content.Context;

import ci.e_2;

import com.google.gson.Gson;

import com.dravono.apps.core.data.AuthRepository;
import com.dravono.apps.core.data.ChatRepository;

import app.common2.ErrorMessageMapper;

import scheduler.SchedulerProvider;

import ij.a_2;

/**
 * Supplies ChatVideoManager from seven providers. Field names do not follow their element types,
 * so wire each one by its type parameter.
 */
public final class ChatVideoManagerFactory implements e_2<ChatVideoManager> {
  private final a_2<Context> contextProvider;

  private final a_2<ChatRepository> managerProvider;

  private final a_2<ErrorMessageMapper> clientProvider;

  private final a_2<Gson> gsonProvider;

  private final a_2<AuthRepository> repositoryProvider;

  private final a_2<ChatVideoClient> videoClientProvider;

  private final a_2<SchedulerProvider> analyticsProvider;

  public ChatVideoManagerFactory(a_2<Context> contextProvider,
      a_2<ChatRepository> managerProvider, a_2<ErrorMessageMapper> clientProvider,
      a_2<Gson> gsonProvider, a_2<AuthRepository> repositoryProvider,
      a_2<ChatVideoClient> videoClientProvider,
      a_2<SchedulerProvider> analyticsProvider) {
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
    // Providers are read in constructor order on every call, and each call yields a new manager.
    // If one provider throws, no manager is built.
    return newInstance(contextProvider.get(), managerProvider.get(), clientProvider.get(), gsonProvider.get(), repositoryProvider.get(), videoClientProvider.get(), analyticsProvider.get());
  }

  public static ChatVideoManagerFactory create(a_2<Context> contextProvider,
      a_2<ChatRepository> managerProvider, a_2<ErrorMessageMapper> clientProvider,
      a_2<Gson> gsonProvider, a_2<AuthRepository> repositoryProvider,
      a_2<ChatVideoClient> videoClientProvider,
      a_2<SchedulerProvider> analyticsProvider) {
    return new ChatVideoManagerFactory(contextProvider, managerProvider, clientProvider, gsonProvider, repositoryProvider, videoClientProvider, analyticsProvider);
  }

  /**
   * For callers that already hold every dependency. No provider is read here, and the arguments go
   * through unchanged.
   */
  public static ChatVideoManager newInstance(Context context, ChatRepository chatRepository,
      ErrorMessageMapper errorMessageMapper, Gson gson, AuthRepository authRepository,
      ChatVideoClient chatVideoClient, SchedulerProvider schedulerProvider) {
    return new ChatVideoManager(context, chatRepository, errorMessageMapper, gson, authRepository, chatVideoClient, schedulerProvider);
  }
}
