/*
 * Builds a SessionManager from a Context and a Gson that come from Dagger providers; create only
 * wraps the providers, and each get call reads both and passes them to newInstance, which
 * constructs a fresh SessionManager.
 */
package com.dravono.apps.data;

import android.content.Context;

import dagger.internal.Factory;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class SessionManagerFactory implements Factory<SessionManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public SessionManagerFactory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SessionManager get() {
    // Java evaluates arguments left to right, so contextProvider is queried before gsonProvider on
    // every call.
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static SessionManagerFactory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new SessionManagerFactory(contextProvider, gsonProvider);
  }

  public static SessionManager newInstance(Context context, Gson gson) {
    return new SessionManager(context, gson);
  }
}
