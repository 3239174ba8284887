/*
 * Creates a SystemMessageFormatter on each get() from a SessionManager and Android Resources, both
 * pulled from providers at call time. create() wraps the two providers, and newInstance builds
 * directly from values.
 */
package com.dravono.apps.feature.chat.chatroom.mappers.system;

import android.content.res.Resources;

import dagger.internal.Factory;

import com.dravono.apps.data.SessionManager;

import javax.inject.Provider;

public final class SystemMessageMapperFactory implements Factory<SystemMessageFormatter> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Resources> resourcesProvider;

  public SystemMessageMapperFactory(Provider<SessionManager> sessionManagerProvider,
      Provider<Resources> resourcesProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static SystemMessageMapperFactory create(
      Provider<SessionManager> sessionManagerProvider, Provider<Resources> resourcesProvider) {
    return new SystemMessageMapperFactory(sessionManagerProvider, resourcesProvider);
  }

  public static SystemMessageFormatter newInstance(SessionManager sessionManager,
      Resources resources) {
    return new SystemMessageFormatter(sessionManager, resources);
  }

  @Override
  public SystemMessageFormatter get() {
    // SessionManager is fetched before Resources, matching the formatter's constructor order; a
    // fresh formatter is returned each call.
    return newInstance(sessionManagerProvider.get(), resourcesProvider.get());
  }
}
