/*
 * Supplies DatabaseRepository objects built from a date provider, two Room databases and a
 * scheduler provider. The constructor only stores the four providers, and nothing is resolved
 * until get(). get() takes one value from each provider and hands them to newInstance in
 * constructor order.
 */
package app.data;

import com.dravono.apps.core.data.db.room.AppDatabase;
import com.dravono.apps.core.data.db.room.NonPurgeableDatabase;

import dagger.internal.Factory;

import time.DateProvider;

import javax.inject.Provider;

import scheduler.SchedulerProvider;

public final class RepositoryFactory
    implements Factory<DatabaseRepository> {

  private final Provider<DateProvider> cacheProvider;

  private final Provider<NonPurgeableDatabase> nonPurgeableDatabaseProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<SchedulerProvider> apiProvider;

  public RepositoryFactory(Provider<DateProvider> cacheProvider,
      Provider<NonPurgeableDatabase> nonPurgeableDatabaseProvider,
      Provider<AppDatabase> appDatabaseProvider, Provider<SchedulerProvider> apiProvider) {
    this.cacheProvider = cacheProvider;
    this.nonPurgeableDatabaseProvider = nonPurgeableDatabaseProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.apiProvider = apiProvider;
  }

  public static RepositoryFactory create(Provider<DateProvider> cacheProvider,
      Provider<NonPurgeableDatabase> nonPurgeableDatabaseProvider,
      Provider<AppDatabase> appDatabaseProvider, Provider<SchedulerProvider> apiProvider) {
    return new RepositoryFactory(cacheProvider, nonPurgeableDatabaseProvider, appDatabaseProvider, apiProvider);
  }

  /**
   * Lets a caller that already holds the four values build a repository without any providers. The
   * argument order must match the DatabaseRepository constructor.
   */
  public static DatabaseRepository newInstance(DateProvider cache,
      NonPurgeableDatabase nonPurgeableDatabase, AppDatabase appDatabase, SchedulerProvider api) {
    return new DatabaseRepository(cache, nonPurgeableDatabase, appDatabase, api);
  }

  @Override
  public DatabaseRepository get() {
    // All four provider.get() calls run on every call, so whether two repositories share a
    // database depends on how those providers are bound.
    return newInstance(cacheProvider.get(), nonPurgeableDatabaseProvider.get(), appDatabaseProvider.get(), apiProvider.get());
  }
}
