/*
 * Dagger factory whose get reads each of its three providers once per call and passes the values
 * to newInstance, which invokes the constructor. create builds the factory and newInstance builds
 * the use case directly. Each get returns a new use case.
 */
package com.dravono.apps.android.ui.contacts;

import dagger.internal.Factory;

import app.event.model.BadgeScanEligibility;

import com.dravono.apps.core.data.EventRepository2;

import kotlinx.coroutines.CoroutineDispatcher;
import javax.inject.Provider;

/**
 * Produces a GetQrCodeScanAvailableUseCase from an event repository, a badge scan eligibility and a
 * dispatcher.
 */
public final class ContactsListFactory implements Factory<GetQrCodeScanAvailableUseCase> {

    private final Provider<EventRepository2> eventRepository;

    private final Provider<BadgeScanEligibility> badgeScanEligibility;

    /**
     * The name marks it for I/O work, but the factory passes on whatever CoroutineDispatcher this
     * provider returns.
     */
    private final Provider<CoroutineDispatcher> ioDispatcher;

    public ContactsListFactory(
            Provider<EventRepository2> eventRepository,
            Provider<BadgeScanEligibility> badgeScanEligibility,
            Provider<CoroutineDispatcher> ioDispatcher) {
        this.eventRepository = eventRepository;
        this.badgeScanEligibility = badgeScanEligibility;
        this.ioDispatcher = ioDispatcher;
    }

    public static ContactsListFactory create(
            Provider<EventRepository2> eventRepository,
            Provider<BadgeScanEligibility> badgeScanEligibility,
            Provider<CoroutineDispatcher> ioDispatcher) {
        return new ContactsListFactory(eventRepository, badgeScanEligibility, ioDispatcher);
    }

    public static GetQrCodeScanAvailableUseCase newInstance(EventRepository2 eventRepository, BadgeScanEligibility badgeScanEligibility, CoroutineDispatcher ioDispatcher) {
        return new GetQrCodeScanAvailableUseCase(eventRepository, badgeScanEligibility, ioDispatcher);
    }

    @Override
    public GetQrCodeScanAvailableUseCase get() {
        // Values are passed in constructor order: repository, eligibility, dispatcher.
        return newInstance(eventRepository.get(), badgeScanEligibility.get(), ioDispatcher.get());
    }
}
