/*
 * Dagger factory that builds a JoinMeetingUseCase from a SchedulerProvider and a MeetingRepository
 * taken from its providers. Every get resolves both providers again and goes through the static
 * provideViewModel, so no use case instance is shared between calls.
 */
package di.model;

import com.dravono.apps.core.data.MeetingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import scheduler.SchedulerProvider;

public final class ViewModelFactory implements Factory<JoinMeetingUseCase> {
    private final Provider<SchedulerProvider> serviceProvider;
    private final Provider<MeetingRepository> settingsProvider;

    public ViewModelFactory(Provider<SchedulerProvider> provider,
                            Provider<MeetingRepository> provider2) {
        this.serviceProvider = provider;
        this.settingsProvider = provider2;
    }

    public static ViewModelFactory create(Provider<SchedulerProvider> provider,
                                          Provider<MeetingRepository> provider2) {
        return new ViewModelFactory(provider, provider2);
    }

    public static JoinMeetingUseCase provideViewModel(
            SchedulerProvider schedulerProvider,
            MeetingRepository settingsRepository) {
        return new JoinMeetingUseCase(schedulerProvider, settingsRepository);
    }

    @Override
    public JoinMeetingUseCase get() {
        return provideViewModel(this.serviceProvider.get(), this.settingsProvider.get());
    }
}
