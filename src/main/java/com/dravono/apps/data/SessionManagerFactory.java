package com.dravono.apps.data;

import android.content.Context;

import ci.e_2;

import com.google.gson.Gson;

import ij.a_2;

public final class SessionManagerFactory implements e_2<SessionManager> {
  private final a_2<Context> contextProvider;

  private final a_2<Gson> gsonProvider;

  public SessionManagerFactory(a_2<Context> contextProvider, a_2<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SessionManager get() {
    // Every call builds a new SessionManager; nothing is cached. Java evaluates arguments left to
    // right, so the Context is fetched before the Gson.
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static SessionManagerFactory create(a_2<Context> contextProvider,
      a_2<Gson> gsonProvider) {
    return new SessionManagerFactory(contextProvider, gsonProvider);
  }

  /**
   * Static, so a caller that already holds a Context and Gson can build a SessionManager without a
   * factory.
   */
  public static SessionManager newInstance(Context context, Gson gson) {
    return new SessionManager(context, gson);
  }
}
