package com.dravono.apps.android.ui.contacts;

import ci.e_2;

import app.data.DatabaseRepository;

import com.dravono.apps.core.data.PreferencesManager;
import com.dravono.apps.core.data.ContactRepository;
import com.dravono.apps.core.data.LocaleRepository;

/**
 * Produces ContactsViewModel2 from five sources. Its QrCodeScanAvailableUseCase has the type that
 * ContactsListFactory builds.
 */
public final class ContactsPageFactory implements e_2<ContactsViewModel2> {
    private final ij.a_2<PreferencesManager> preferencesManager;

    private final ij.a_2<ContactRepository> contactRepository;
    private final ij.a_2<LocaleRepository> localeRepository;
    private final ij.a_2<QrCodeScanAvailableUseCase> qrCodeScanAvailableUseCase;
    private final ij.a_2<DatabaseRepository> databaseRepository;

    public ContactsPageFactory(
            ij.a_2<PreferencesManager> preferencesManager,
            ij.a_2<ContactRepository> contactRepository,
            ij.a_2<LocaleRepository> localeRepository,
            ij.a_2<QrCodeScanAvailableUseCase> qrCodeScanAvailableUseCase,
            ij.a_2<DatabaseRepository> databaseRepository) {
        this.preferencesManager = preferencesManager;
        this.contactRepository = contactRepository;
        this.localeRepository = localeRepository;
        this.qrCodeScanAvailableUseCase = qrCodeScanAvailableUseCase;
        this.databaseRepository = databaseRepository;
    }

    public static ContactsPageFactory create(
            ij.a_2<PreferencesManager> preferencesManager,
            ij.a_2<ContactRepository> contactRepository,
            ij.a_2<LocaleRepository> localeRepository,
            ij.a_2<QrCodeScanAvailableUseCase> qrCodeScanAvailableUseCase,
            ij.a_2<DatabaseRepository> databaseRepository) {
        return new ContactsPageFactory(preferencesManager, contactRepository, localeRepository, qrCodeScanAvailableUseCase, databaseRepository);
    }

    /**
     * The order matches the ContactsViewModel2 constructor: preferences, contacts, locale, scan
     * use case, database. All five types differ, so a swap fails to compile.
     */
    public static ContactsViewModel2 newInstance(
            PreferencesManager preferencesManager,
            ContactRepository contactRepository,
            LocaleRepository localeRepository,
            QrCodeScanAvailableUseCase qrCodeScanAvailableUseCase,
            DatabaseRepository databaseRepository
    ) {
        return new ContactsViewModel2(preferencesManager, contactRepository, localeRepository, qrCodeScanAvailableUseCase, databaseRepository);
    }

    @Override
    public ContactsViewModel2 get() {
        // A new view model per call. get() is called on all five fields, left to right.
        return newInstance(preferencesManager.get(), contactRepository.get(), localeRepository.get(), qrCodeScanAvailableUseCase.get(), databaseRepository.get());
    }
}
