/*
 * Supplies LocaleRepository instances built from a DatabaseRepository, a PreferencesManager and a
 * Context. The constructor and create only record the three providers. get() resolves them in
 * constructor order and delegates to newInstance, which builds one new repository per call. A
 * LocaleRepository is also an input to SessionFactory's ContactRepository and to
 * OfflineScanFactory's view model.
 */
package com.dravono.apps.core.data;

import android.content.Context;

import app.data.DatabaseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataStoreFactory implements Factory<LocaleRepository> {
    private final Provider<DatabaseRepository> databaseRepositoryProvider;

    private final Provider<PreferencesManager> preferencesManagerProvider;

    private final Provider<Context> contextProvider;

    public DataStoreFactory(Provider<DatabaseRepository> databaseRepositoryProvider,
                            Provider<PreferencesManager> preferencesManagerProvider,
                            Provider<Context> contextProvider) {
        this.databaseRepositoryProvider = databaseRepositoryProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
        this.contextProvider = contextProvider;
    }

    public static DataStoreFactory create(Provider<DatabaseRepository> databaseRepositoryProvider,
                                          Provider<PreferencesManager> preferencesManagerProvider,
                                          Provider<Context> contextProvider) {
        return new DataStoreFactory(databaseRepositoryProvider,
                preferencesManagerProvider,
                contextProvider);
    }

    public static LocaleRepository newInstance(DatabaseRepository databaseRepository,
                                               PreferencesManager preferencesManager,
                                               Context context) {
        return new LocaleRepository(databaseRepository, preferencesManager, context);
    }

    @Override
    public LocaleRepository get() {
        // Each provider is asked once per call, in this order; if any of them throws, get() fails
        // before a LocaleRepository is created.
        return newInstance(databaseRepositoryProvider.get(),
                preferencesManagerProvider.get(),
                contextProvider.get());
    }
}
