/*
 * Supplies PreferencesManager instances from a Context and a Gson. get() resolves both providers
 * on each call and delegates to newInstance, so every call yields a new PreferencesManager;
 * SimpleStorageFactory takes the same two inputs.
 */
package com.dravono.apps.core.data;

import android.content.Context;

import dagger.internal.Factory;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class PreferencesManagerFactory implements Factory<PreferencesManager> {
    private final Provider<Context> contextProvider;

    private final Provider<Gson> gsonProvider;

    public PreferencesManagerFactory(Provider<Context> contextProvider,
                                     Provider<Gson> gsonProvider) {
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
    }

    public static PreferencesManagerFactory create(Provider<Context> contextProvider,
                                                   Provider<Gson> gsonProvider) {
        return new PreferencesManagerFactory(contextProvider, gsonProvider);
    }

    /**
     * Static entry point for code that already holds a Context and a Gson and needs no provider
     * lookup.
     */
    public static PreferencesManager newInstance(Context context, Gson gson) {
        return new PreferencesManager(context, gson);
    }

    @Override
    public PreferencesManager get() {
        return newInstance(contextProvider.get(), gsonProvider.get());
    }
}
