/*
 * Supplies EventRepository instances built from a DatabaseRepository and a SchedulerProvider. Each
 * get() resolves both providers and calls newInstance, producing a new repository. UserFactory
 * needs an EventRepository as one of its inputs when it builds an EventRepository2.
 */
package com.dravono.apps.core.data;

import app.data.DatabaseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import scheduler.SchedulerProvider;

public final class ModelFactory implements Factory<EventRepository> {
    private final Provider<DatabaseRepository> databaseRepositoryProvider;

    /**
     * Despite its name, this field is the Provider of a SchedulerProvider, not a
     * SchedulerProvider; get() calls it to obtain the instance that is passed on.
     */
    private final Provider<SchedulerProvider> schedulerProvider;

    public ModelFactory(Provider<DatabaseRepository> databaseRepositoryProvider,
                        Provider<SchedulerProvider> schedulerProvider) {
        this.databaseRepositoryProvider = databaseRepositoryProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static ModelFactory create(Provider<DatabaseRepository> databaseRepositoryProvider,
                                      Provider<SchedulerProvider> schedulerProvider) {
        return new ModelFactory(databaseRepositoryProvider, schedulerProvider);
    }

    public static EventRepository newInstance(DatabaseRepository databaseRepository,
                                              SchedulerProvider schedulerProvider) {
        return new EventRepository(databaseRepository, schedulerProvider);
    }

    @Override
    public EventRepository get() {
        return newInstance(databaseRepositoryProvider.get(), schedulerProvider.get());
    }
}
