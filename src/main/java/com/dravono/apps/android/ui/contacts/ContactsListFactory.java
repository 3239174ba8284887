package com.dravono.apps.android.ui.contacts;

import ci.e_2;

import app.event.model.BadgeScanEligibility;

import com.dravono.apps.core.data.EventRepository2;

import dispatcher.Dispatcher;

/**
 * Produces a QrCodeScanAvailableUseCase from an event repository, a badge scan eligibility and a
 * dispatcher.
 */
public final class ContactsListFactory implements e_2<QrCodeScanAvailableUseCase> {

    private final ij.a_2<EventRepository2> eventRepository;

    private final ij.a_2<BadgeScanEligibility> badgeScanEligibility;

    private final ij.a_2<Dispatcher> ioDispatcher;

    public ContactsListFactory(
            ij.a_2<EventRepository2> eventRepository,
            ij.a_2<BadgeScanEligibility> badgeScanEligibility,
            ij.a_2<Dispatcher> ioDispatcher) {
        this.eventRepository = eventRepository;
        this.badgeScanEligibility = badgeScanEligibility;
        this.ioDispatcher = ioDispatcher;
    }

    public static ContactsListFactory create(
            ij.a_2<EventRepository2> eventRepository,
            ij.a_2<BadgeScanEligibility> badgeScanEligibility,
            ij.a_2<Dispatcher> ioDispatcher) {
        return new ContactsListFactory(eventRepository, badgeScanEligibility, ioDispatcher);
    }

    /**
     * The arguments keep constructor order: event repository, eligibility, dispatcher. All three
     * types differ, so a swap fails to compile.
     */
    public static QrCodeScanAvailableUseCase newInstance(EventRepository2 eventRepository, BadgeScanEligibility badgeScanEligibility, Dispatcher ioDispatcher) {
        return new QrCodeScanAvailableUseCase(eventRepository, badgeScanEligibility, ioDispatcher);
    }

    @Override
    public QrCodeScanAvailableUseCase get() {
        // Constructs a new use case per call.
        return newInstance(eventRepository.get(), badgeScanEligibility.get(), ioDispatcher.get());
    }
}
