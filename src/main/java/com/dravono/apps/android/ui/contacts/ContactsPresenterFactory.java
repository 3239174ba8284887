package com.dravono.apps.android.ui.contacts;

import ci.e_2;

import com.dravono.apps.core.data.PreferencesManager;

/**
 * Produces a SortModeManager whose only dependency is a PreferencesManager.
 */
public final class ContactsPresenterFactory implements e_2<SortModeManager> {
    private final ij.a_2<PreferencesManager> preferencesManagerProvider;

    public ContactsPresenterFactory(
            ij.a_2<PreferencesManager> preferencesManagerProvider) {
        this.preferencesManagerProvider = preferencesManagerProvider;
    }

    public static ContactsPresenterFactory create(
            ij.a_2<PreferencesManager> preferencesManagerProvider) {
        return new ContactsPresenterFactory(preferencesManagerProvider);
    }

    public static SortModeManager newInstance(PreferencesManager preferencesManager) {
        return new SortModeManager(preferencesManager);
    }

    @Override
    public SortModeManager get() {
        // A new SortModeManager is built on every call.
        return newInstance(preferencesManagerProvider.get());
    }
}
