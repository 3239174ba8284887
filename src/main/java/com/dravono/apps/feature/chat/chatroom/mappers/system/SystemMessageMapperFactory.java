package com.dravono.apps.feature.chat.chatroom.mappers.system;

import android.content.res.Resources;

import ci.e_2;

import com.dravono.apps.data.SessionManager;

import ij.a_2;

/**
 * Builds a new SystemMessageFormatter on every get(), reading the session manager first and the
 * Resources second.
 */
public final class SystemMessageMapperFactory implements e_2<SystemMessageFormatter> {
  private final a_2<SessionManager> sessionManagerProvider;

  private final a_2<Resources> resourcesProvider;

  public SystemMessageMapperFactory(a_2<SessionManager> sessionManagerProvider,
      a_2<Resources> resourcesProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static SystemMessageMapperFactory create(
      a_2<SessionManager> sessionManagerProvider, a_2<Resources> resourcesProvider) {
    return new SystemMessageMapperFactory(sessionManagerProvider, resourcesProvider);
  }

  public static SystemMessageFormatter newInstance(SessionManager sessionManager,
      Resources resources) {
    return new SystemMessageFormatter(sessionManager, resources);
  }

  @Override
  public SystemMessageFormatter get() {
    // Resources are fetched on each call rather than held here, so each formatter gets whatever
    // resourcesProvider returns at that moment.
    return newInstance(sessionManagerProvider.get(), resourcesProvider.get());
  }
}
