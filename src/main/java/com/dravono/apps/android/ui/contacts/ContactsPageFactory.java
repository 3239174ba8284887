/*
 * Dagger factory for ContactsViewModel2, holding one provider per constructor argument. get
 * resolves the preferences, contact, locale and database sources plus the scan use case. It then
 * passes them in constructor order to newInstance, which builds a fresh view model. create only
 * wraps the providers and resolves nothing until get is called.
 */
package com.dravono.apps.android.ui.contacts;

import dagger.internal.Factory;

import app.data.DatabaseRepository;

import com.dravono.apps.core.data.PreferencesManager;
import com.dravono.apps.core.data.ContactRepository;
import com.dravono.apps.core.data.LocaleRepository;
import javax.inject.Provider;

/**
 * Produces ContactsViewModel2 from five sources. Its GetQrCodeScanAvailableUseCase has the type that
 * ContactsListFactory builds.
 */
public final class ContactsPageFactory implements Factory<ContactsViewModel2> {
    private final Provider<PreferencesManager> preferencesManager;

    private final Provider<ContactRepository> contactRepository;
    private final Provider<LocaleRepository> localeRepository;
    /**
     * Resolved on each get. When this provider is ContactsListFactory, every view model receives
     * its own new use case.
     */
    private final Provider<GetQrCodeScanAvailableUseCase> qrCodeScanAvailableUseCase;
    private final Provider<DatabaseRepository> databaseRepository;

    public ContactsPageFactory(
            Provider<PreferencesManager> preferencesManager,
            Provider<ContactRepository> contactRepository,
            Provider<LocaleRepository> localeRepository,
            Provider<GetQrCodeScanAvailableUseCase> qrCodeScanAvailableUseCase,
            Provider<DatabaseRepository> databaseRepository) {
        this.preferencesManager = preferencesManager;
        this.contactRepository = contactRepository;
        this.localeRepository = localeRepository;
        this.qrCodeScanAvailableUseCase = qrCodeScanAvailableUseCase;
        this.databaseRepository = databaseRepository;
    }

    public static ContactsPageFactory create(
            Provider<PreferencesManager> preferencesManager,
            Provider<ContactRepository> contactRepository,
            Provider<LocaleRepository> localeRepository,
            Provider<GetQrCodeScanAvailableUseCase> qrCodeScanAvailableUseCase,
            Provider<DatabaseRepository> databaseRepository) {
        return new ContactsPageFactory(preferencesManager, contactRepository, localeRepository, qrCodeScanAvailableUseCase, databaseRepository);
    }

    /**
     * Builds the view model from values already in hand, with no provider lookup. The argument
     * order here is the one get relies on.
     */
    public static ContactsViewModel2 newInstance(
            PreferencesManager preferencesManager,
            ContactRepository contactRepository,
            LocaleRepository localeRepository,
            GetQrCodeScanAvailableUseCase qrCodeScanAvailableUseCase,
            DatabaseRepository databaseRepository
    ) {
        return new ContactsViewModel2(preferencesManager, contactRepository, localeRepository, qrCodeScanAvailableUseCase, databaseRepository);
    }

    @Override
    public ContactsViewModel2 get() {
        // The five providers are read left to right before construction. If any provider throws,
        // the view model is not built.
        return newInstance(preferencesManager.get(), contactRepository.get(), localeRepository.get(), qrCodeScanAvailableUseCase.get(), databaseRepository.get());
    }
}
