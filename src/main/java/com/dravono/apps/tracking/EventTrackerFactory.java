/*
 * Dagger factory that builds an AnalyticsTracker from an EventDatabaseStore and a Gson instance.
 * create stores the providers, and get() draws one value from each and passes them to newInstance.
 */
package com.dravono.apps.tracking;

import dagger.internal.Factory;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class EventTrackerFactory implements Factory<AnalyticsTracker> {
  private final Provider<EventDatabaseStore> databaseProvider;

  private final Provider<Gson> gsonProvider;

  public EventTrackerFactory(Provider<EventDatabaseStore> databaseProvider,
      Provider<Gson> gsonProvider) {
    this.databaseProvider = databaseProvider;
    this.gsonProvider = gsonProvider;
  }

  public static EventTrackerFactory create(Provider<EventDatabaseStore> databaseProvider,
      Provider<Gson> gsonProvider) {
    return new EventTrackerFactory(databaseProvider, gsonProvider);
  }

  public static AnalyticsTracker newInstance(EventDatabaseStore db, Gson gson) {
    return new AnalyticsTracker(db, gson);
  }

  @Override
  public AnalyticsTracker get() {
    // Each call constructs a new AnalyticsTracker, and the database store is passed before the
    // Gson argument.
    return newInstance(databaseProvider.get(), gsonProvider.get());
  }
}
