/*
 * Dagger factory that builds a ParticipantStatusUpdater from a SchedulerProvider and a
 * MeetingRepository. get resolves both providers on each call and delegates to the static
 * provideUseCase, which returns a new updater every time.
 */
package di.model;

import com.dravono.apps.core.data.MeetingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import scheduler.SchedulerProvider;

public final class UseCaseFactory implements Factory<ParticipantStatusUpdater> {
    private final Provider<SchedulerProvider> serviceProvider;
    private final Provider<MeetingRepository> settingsProvider;

    public UseCaseFactory(Provider<SchedulerProvider> serviceProvider,
                          Provider<MeetingRepository> settingsProvider) {
        this.serviceProvider = serviceProvider;
        this.settingsProvider = settingsProvider;
    }

    public static UseCaseFactory create(Provider<SchedulerProvider> serviceProvider,
                                        Provider<MeetingRepository> settingsProvider) {
        return new UseCaseFactory(serviceProvider, settingsProvider);
    }

    /**
     * The arguments go to the constructor in the same order, scheduler first and repository
     * second.
     */
    public static ParticipantStatusUpdater provideUseCase(SchedulerProvider schedulerProvider,
                                                          MeetingRepository settingsRepository) {
        return new ParticipantStatusUpdater(schedulerProvider, settingsRepository);
    }

    @Override
    public ParticipantStatusUpdater get() {
        return provideUseCase(this.serviceProvider.get(), this.settingsProvider.get());
    }
}
