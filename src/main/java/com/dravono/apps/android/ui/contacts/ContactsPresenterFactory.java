/*
 * Dagger factory for SortModeManager, whose only input is a PreferencesManager. get resolves that
 * provider and passes the value to newInstance, which constructs a new manager. SortModeManager is
 * the type that ContactsFragmentInjector and SortModeFragmentInjector place into their fragments'
 * communicator fields.
 */
package com.dravono.apps.android.ui.contacts;

import dagger.internal.Factory;

import com.dravono.apps.core.data.PreferencesManager;
import javax.inject.Provider;

public final class ContactsPresenterFactory implements Factory<SortModeManager> {
    private final Provider<PreferencesManager> preferencesManagerProvider;

    public ContactsPresenterFactory(
            Provider<PreferencesManager> preferencesManagerProvider) {
        this.preferencesManagerProvider = preferencesManagerProvider;
    }

    public static ContactsPresenterFactory create(
            Provider<PreferencesManager> preferencesManagerProvider) {
        return new ContactsPresenterFactory(preferencesManagerProvider);
    }

    public static SortModeManager newInstance(PreferencesManager preferencesManager) {
        return new SortModeManager(preferencesManager);
    }

    @Override
    public SortModeManager get() {
        return newInstance(preferencesManagerProvider.get());
    }
}
