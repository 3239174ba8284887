/*
 * Dagger factory that builds a new ReminderScheduler from a DateProvider and a SchedulerProvider.
 * get asks both providers for values, in that order, and passes them to the static provideMapper.
 * Nothing is cached, so every get returns a distinct scheduler.
 */
package di.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import scheduler.SchedulerProvider;

import time.DateProvider;

public final class MapperFactory implements Factory<ReminderScheduler> {
    private final Provider<DateProvider> repositoryProvider;
    private final Provider<SchedulerProvider> serviceProvider;

    public MapperFactory(Provider<DateProvider> provider,
                         Provider<SchedulerProvider> provider2) {
        this.repositoryProvider = provider;
        this.serviceProvider = provider2;
    }

    public static MapperFactory create(Provider<DateProvider> provider,
                                       Provider<SchedulerProvider> provider2) {
        return new MapperFactory(provider, provider2);
    }

    public static ReminderScheduler provideMapper(
            DateProvider dateProvider,
            SchedulerProvider schedulerProvider) {
        return new ReminderScheduler(dateProvider, schedulerProvider);
    }

    @Override
    public ReminderScheduler get() {
        return provideMapper(this.repositoryProvider.get(), this.serviceProvider.get());
    }
}
