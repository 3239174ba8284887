/*
 * Dagger factory for ContactsViewModel, built from a single ContactRepository. get reads the
 * provider and passes the value to newInstance, which calls the constructor, so every get yields a
 * separate view model. create just wraps the provider.
 */
package com.dravono.apps.android.ui.contacts;

import dagger.internal.Factory;

import com.dravono.apps.core.data.ContactRepository;
import javax.inject.Provider;

public final class ContactsRepositoryFactory implements Factory<ContactsViewModel> {
    private final Provider<ContactRepository> contactRepository;

    public ContactsRepositoryFactory(
            Provider<ContactRepository> contactRepository) {
        this.contactRepository = contactRepository;
    }

    public static ContactsRepositoryFactory create(
            Provider<ContactRepository> contactRepository) {
        return new ContactsRepositoryFactory(contactRepository);
    }

    public static ContactsViewModel newInstance(ContactRepository contactRepository) {
        return new ContactsViewModel(contactRepository);
    }

    @Override
    public ContactsViewModel get() {
        return newInstance(contactRepository.get());
    }
}
