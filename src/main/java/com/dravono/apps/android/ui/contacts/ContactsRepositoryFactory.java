package com.dravono.apps.android.ui.contacts;

import ci.e_2;

import com.dravono.apps.core.data.ContactRepository;

/**
 * Produces a ContactsViewModel from a single ContactRepository.
 */
public final class ContactsRepositoryFactory implements e_2<ContactsViewModel> {
    private final ij.a_2<ContactRepository> contactRepository;

    public ContactsRepositoryFactory(
            ij.a_2<ContactRepository> contactRepository) {
        this.contactRepository = contactRepository;
    }

    public static ContactsRepositoryFactory create(
            ij.a_2<ContactRepository> contactRepository) {
        return new ContactsRepositoryFactory(contactRepository);
    }

    public static ContactsViewModel newInstance(ContactRepository contactRepository) {
        return new ContactsViewModel(contactRepository);
    }

    @Override
    public ContactsViewModel get() {
        // Each call builds a new view model.
        return newInstance(contactRepository.get());
    }
}
