package com.dravono.apps.tracking;

import ci.e_2;

import com.google.gson.Gson;

import ij.a_2;

public final class EventTrackerFactory implements e_2<AnalyticsTracker> {
  private final a_2<EventDatabaseStore> databaseProvider;

  private final a_2<Gson> gsonProvider;

  public EventTrackerFactory(a_2<EventDatabaseStore> databaseProvider,
      a_2<Gson> gsonProvider) {
    this.databaseProvider = databaseProvider;
    this.gsonProvider = gsonProvider;
  }

  public static EventTrackerFactory create(a_2<EventDatabaseStore> databaseProvider,
      a_2<Gson> gsonProvider) {
    return new EventTrackerFactory(databaseProvider, gsonProvider);
  }

  public static AnalyticsTracker newInstance(EventDatabaseStore db, Gson gson) {
    return new AnalyticsTracker(db, gson);
  }

  @Override
  public AnalyticsTracker get() {
    // Each call asks both providers again and builds a new AnalyticsTracker, so callers wanting
    // one shared tracker must keep the result.
    return newInstance(databaseProvider.get(), gsonProvider.get());
  }
}
